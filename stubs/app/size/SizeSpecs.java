// Stand-in for Coil's Size under a renamed name: a target width and height in pixels;
// Integer.MAX_VALUE in both means the original size.
package app.size;

public final class SizeSpecs {
    public static final SizeSpecs ORIGINAL = new SizeSpecs(Integer.MAX_VALUE, Integer.MAX_VALUE);

    public final int width;
    public final int height;

    public SizeSpecs(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
