// Stand-in for Coil's Size.isOriginal under a renamed name.
package app.size;

public final class Sizes {
    private Sizes() {}

    public static boolean isOriginal(SizeSpecs size) {
        return size.width == Integer.MAX_VALUE && size.height == Integer.MAX_VALUE;
    }
}
