// Stand-in for Coil's DecodeUtils.computeSizeMultiplier under a renamed name: scale 0 fills the
// target (larger factor), any other value fits it (smaller factor).
package app.scale;

public final class ScaleCalculator {
    private ScaleCalculator() {}

    public static double computeSizeMultiplier(int srcWidth, int srcHeight, int dstWidth, int dstHeight, int scale) {
        double widthPercent = dstWidth / (double) srcWidth;
        double heightPercent = dstHeight / (double) srcHeight;
        return scale == 0 ? Math.max(widthPercent, heightPercent) : Math.min(widthPercent, heightPercent);
    }
}
