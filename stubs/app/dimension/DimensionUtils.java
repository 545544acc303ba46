// Stand-in for Coil's internal Dimension.toPx and its supported bitmap configs, under a renamed
// name. An undefined dimension (Integer.MAX_VALUE) becomes the largest int.
package app.dimension;

import android.graphics.Bitmap;

public final class DimensionUtils {
    private DimensionUtils() {}

    public static final Bitmap.Config[] bitmapConfigs = {Bitmap.Config.ARGB_8888, Bitmap.Config.RGB_565};

    public static int toPx(int dimension, int scale) {
        return dimension;
    }
}
