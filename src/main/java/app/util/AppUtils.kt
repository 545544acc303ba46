/*
 * Groups helpers for permission checks, drawable rendering, array lookup and resource reading, and
 * also serves as a Provider and Resettable. checkAppPermission pairs a runtime permission with its
 * app op, so a permission counts as granted only when both allow it. drawableToBitmap either
 * returns a BitmapDrawable's own bitmap when it already fits, or draws the drawable into a new
 * bitmap sized by ScaleCalculator's multiplier. None of these methods reads the strings field or
 * depends on another having run first.
 */
package app.util

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Binder
import android.os.Build
import android.os.Process
import android.text.TextUtils

import com.google.android.gms.internal.measurement.zzoj
import com.google.android.gms.internal.measurement.zzg

import com.google.android.gms.common.internal.Preconditions
import app.compat.AppOpsHelper
import app.compat.PermissionHelper
import app.dimension.DimensionUtils
import androidx.core.util.ObjectsCompat
import app.scale.ScaleCalculator
import app.size.SizeSpecs
import app.size.Sizes
import app.state.Resettable

import kotlin.math.roundToInt

object AppUtils : Provider, Resettable {

    private const val DEFAULT_IMAGE_WIDTH = 512
    private const val DEFAULT_IMAGE_HEIGHT = 512
    /**
     * Kept apart from PERMISSION_DENIED (-1) so callers can tell a refused runtime permission from
     * a granted one whose app op mode is anything other than MODE_ALLOWED.
     */
    private const val PERMISSION_DENIED_APP_OP = -2

    @JvmField
    var strings: Array<String>? = null

    /**
     * Returns PERMISSION_GRANTED, PERMISSION_DENIED, or PERMISSION_DENIED_APP_OP
     * when the permission is granted but its app op is not allowed.
     */
    fun checkAppPermission(context: Context, permission: String): Int {
        val pid = Process.myPid()
        val uid = Process.myUid()
        val callerPackage: String? = context.packageName
        // The runtime permission is checked first, and a denial returns at once, so app ops are
        // consulted only for permissions that are already granted.
        var result = context.checkPermission(permission, pid, uid)
        if (result == PERMISSION_DENIED) {
            return PERMISSION_DENIED
        }

        // A permission with no app op, where permissionToOp gives null, skips this block and
        // counts as granted. The package is context.packageName, else the first package registered
        // for the uid; if neither exists the result is PERMISSION_DENIED, not
        // PERMISSION_DENIED_APP_OP.
        PermissionHelper.permissionToOp(permission)?.let { op ->
            val packageName = callerPackage ?: context.packageManager.getPackagesForUid(uid)
                ?.takeIf { it.isNotEmpty() }
                ?.get(0)
                ?: return PERMISSION_DENIED
            result = if (Process.myUid() == uid && ObjectsCompat.equals(context.packageName, packageName)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val mgr = AppOpsHelper.getAppOpsManager(context)
                    // The second query runs only when this one allows, so the result is
                    // MODE_ALLOWED only if both the calling uid with packageName and this uid with
                    // the op package name are allowed.
                    var fallback = AppOpsHelper.checkOpNoThrow(mgr, op, Binder.getCallingUid(), packageName)
                    if (fallback == AppOpsManager.MODE_ALLOWED) {
                        fallback = AppOpsHelper.checkOpNoThrow(mgr, op, uid, AppOpsHelper.getOpPackageName(context))
                    }
                    fallback
                } else {
                    val mgr = PermissionHelper.getSystemService(context, AppOpsManager::class.java)
                    PermissionHelper.noteProxyOpNoThrow(mgr, op, packageName)
                }
            } else {
                val mgr = PermissionHelper.getSystemService(context, AppOpsManager::class.java)
                PermissionHelper.noteProxyOpNoThrow(mgr, op, packageName)
            }
            if (result != AppOpsManager.MODE_ALLOWED) {
                return PERMISSION_DENIED_APP_OP
            }
        }

        return PERMISSION_GRANTED
    }

    fun drawableToBitmap(
        drawable: Drawable,
        bitmapConfig: Bitmap.Config?,
        sizeSpecs: SizeSpecs,
        resizingStrategy: Int,
        needsExactScaling: Boolean,
    ): Bitmap {
        if (drawable is BitmapDrawable) {
            // Reuse the bitmap as is when its config and size already fit.
            val bitmap = drawable.bitmap
            // A null config, or HARDWARE on API 26 and up, falls back to ARGB_8888, and the same
            // rule picks outputConfig further down.
            val desiredConfig = if (bitmapConfig != null
                && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmapConfig == Bitmap.Config.HARDWARE)) {
                bitmapConfig
            } else {
                Bitmap.Config.ARGB_8888
            }
            // When needsExactScaling is true the size test is skipped and a matching config alone
            // is enough; otherwise the multiplier towards the target size must be exactly 1.0.
            val sameConfigAndDimensions = bitmap.config == desiredConfig &&
                    (needsExactScaling || ScaleCalculator.computeSizeMultiplier(
                        bitmap.width,
                        bitmap.height,
                        if (Sizes.isOriginal(sizeSpecs)) bitmap.width else DimensionUtils.toPx(sizeSpecs.width, resizingStrategy),
                        if (Sizes.isOriginal(sizeSpecs)) bitmap.height else DimensionUtils.toPx(sizeSpecs.height, resizingStrategy),
                        resizingStrategy
                    ) == 1.0)
            if (sameConfigAndDimensions) {
                return bitmap
            }
        }

        val mutableDrawable = drawable.mutate()
        val configs = DimensionUtils.bitmapConfigs
        val sourceWidth = (mutableDrawable as? BitmapDrawable)?.bitmap?.width ?: mutableDrawable.intrinsicWidth
        // Drawables without an intrinsic size report zero or negative values, and these fall back
        // to 512 pixels per side.
        val intrinsicWidth = if (sourceWidth <= 0) {
            DEFAULT_IMAGE_WIDTH
        } else {
            sourceWidth
        }
        val sourceHeight = (mutableDrawable as? BitmapDrawable)?.bitmap?.height ?: mutableDrawable.intrinsicHeight
        val intrinsicHeight = if (sourceHeight <= 0) {
            DEFAULT_IMAGE_HEIGHT
        } else {
            sourceHeight
        }

        // With original size specs the target is the intrinsic size; otherwise each side is
        // converted to pixels using the resizing strategy.
        val width = if (Sizes.isOriginal(sizeSpecs)) {
            intrinsicWidth
        } else {
            DimensionUtils.toPx(sizeSpecs.width, resizingStrategy)
        }
        val height = if (Sizes.isOriginal(sizeSpecs)) {
            intrinsicHeight
        } else {
            DimensionUtils.toPx(sizeSpecs.height, resizingStrategy)
        }
        val scaleFactor = ScaleCalculator.computeSizeMultiplier(
            intrinsicWidth,
            intrinsicHeight,
            width,
            height,
            resizingStrategy
        )

        // Both sides use one multiplier, so the aspect ratio is kept: 100x50 with 1.5 gives
        // 150x75, and with 0.333 gives 33x17 after rounding.
        val scaledWidth = (intrinsicWidth * scaleFactor).roundToInt()
        val scaledHeight = (scaleFactor * intrinsicHeight).roundToInt()

        val outputConfig = if (bitmapConfig != null
            && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmapConfig == Bitmap.Config.HARDWARE)
        ) {
            bitmapConfig
        } else {
            Bitmap.Config.ARGB_8888
        }
        val bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, outputConfig)

        // The bounds are saved and restored around the draw so that the drawable keeps its earlier
        // bounds once the scaled bitmap has been drawn.
        val originalBounds = mutableDrawable.bounds
        val originalLeft = originalBounds.left
        val originalTop = originalBounds.top
        val originalRight = originalBounds.right
        val originalBottom = originalBounds.bottom
        mutableDrawable.setBounds(0, 0, scaledWidth, scaledHeight)
        mutableDrawable.draw(Canvas(bitmap))
        mutableDrawable.setBounds(originalLeft, originalTop, originalRight, originalBottom)

        return bitmap
    }


    override fun createDefaultOptions(): Any {
        return zzoj.zzg().toInt()
    }

    /**
     * Returns the value paired with the first key equal to wanted, or null when none matches. Entries
     * past the shorter array are ignored.
     */
    fun lookupMapped(wanted: String?, keys: Array<String>, values: Array<String>): String? {
        var found: String? = null
        val min = kotlin.math.min(keys.size, values.size)
        var i = 0
        // With keys [a, b, c] and values [1, 2], min is 2, so lookupMapped("c", ...) never
        // compares c and returns null, while lookupMapped("b", ...) returns 2.
        while (i < min) {
            val key = keys[i]
            if ((wanted == null && key == null) || (wanted != null && wanted == key)) {
                found = values[i]
                break
            }
            i++
        }
        return found
    }

    /**
     * Reads the "google_app_id" string from package packageName, or from the default package when
     * packageName is null or empty. Returns null when the resource is absent or lookup throws NotFoundException.
     */
    fun getGoogleAppId(context: Context, packageName: String?): String? {
        Preconditions.checkNotNull(context)
        return try {
            val resources = context.resources
            var resIdentifier = resources.getIdentifier(
                "google_app_id",
                "string",
                if (TextUtils.isEmpty(packageName)) {
                    DefaultAppIdProvider.resourcePackageName(context)
                } else {
                    packageName
                }
            )
            // getIdentifier yields 0 when no string of that name exists in the chosen package, and
            // that case maps to null without calling getString.
            if (resIdentifier != 0) {
                resources.getString(resIdentifier)
            } else {
                null
            }
        } catch (e: Resources.NotFoundException) {
            null
        }
    }
}
