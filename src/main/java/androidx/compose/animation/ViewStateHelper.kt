// rememberBoxMeasurePolicy is published but internal to compose foundation
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.animation

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.FragmentManager
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingResult
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.a
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import events.Event
import events.EventSource
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import persistence.EventStore
import version.VersionComponent

/**
 * Singleton that applies and reads view visibility states using the codes 1 to 4 and answers
 * several callbacks: event store, version extraction, Remote Config continuation, billing
 * purchases and event source. It also offers PathBuilder helpers, string builders and composable
 * measure-policy helpers. getViewState and visibilityToState turn a view into a state code, and
 * applyStateToView turns a code back into a change on the view. State 1 can therefore only be
 * applied, never read back.
 */
object ViewStateHelper : EventStore.Function<Any?, Any?>, VersionComponent.Extractor, SuccessContinuation<Any?, Any?>,
    PurchasesUpdatedListener, EventSource.Callback {

    // States: 1 = REMOVED, 2 = VISIBLE, 3 = GONE, 4 = INVISIBLE
    fun applyStateToView(finalState: Int, view: View) {
        // Zero is rejected with NullPointerException; other values outside 1 to 4 match no branch
        // below and leave the view untouched.
        if (finalState == 0) {
            throw NullPointerException()
        }
        when (finalState) {
            1 -> {
                // A detached view has no parent and is left alone; a parent that is not a
                // ViewGroup makes this cast throw.
                val parent = view.parent as ViewGroup?
                if (parent != null) {
                    // The verbose message is built only when FragmentManager verbose logging is
                    // on, so the string interpolation costs nothing otherwise.
                    if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                        Log.v(
                            "FragmentManager",
                            "SpecialEffectsController: Removing view $view from container $parent"
                        )
                    }
                    parent.removeView(view)
                }
            }

            2 -> {
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v(
                        "FragmentManager",
                        "SpecialEffectsController: Setting view $view to VISIBLE"
                    )
                }
                view.visibility = View.VISIBLE
            }

            3 -> {
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v(
                        "FragmentManager",
                        "SpecialEffectsController: Setting view $view to GONE"
                    )
                }
                view.visibility = View.GONE
            }

            4 -> {
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v(
                        "FragmentManager",
                        "SpecialEffectsController: Setting view $view to INVISIBLE"
                    )
                }
                view.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Inverse of the visibility branches of applyStateToView: it never returns 1, and any value
     * other than the three View constants throws IllegalArgumentException.
     */
    fun visibilityToState(visibility: Int): Int {
        return when (visibility) {
            View.VISIBLE -> 2
            View.GONE -> 3
            View.INVISIBLE -> 4
            else -> throw IllegalArgumentException("Unknown visibility $visibility")
        }
    }

    fun stateToName(state: Int): String {
        return when (state) {
            1 -> "REMOVED"
            2 -> "VISIBLE"
            3 -> "GONE"
            4 -> "INVISIBLE"
            else -> "null"
        }
    }

    fun getViewState(view: View): Int {
        // A fully transparent view that is still VISIBLE counts as INVISIBLE (4); alpha 0 with
        // GONE still reports 3, since the alpha check applies only to VISIBLE views.
        return if (view.alpha == 0f && view.visibility == View.VISIBLE) {
            4
        } else {
            visibilityToState(view.visibility)
        }
    }

    fun buildHorizontalPath(
        startX: Float,
        startY: Float,
        hDelta: Float,
        lineY: Float,
        lineX: Float,
    ): PathBuilder {
        // Start (0,0), hDelta 5, lineY 3 and lineX 1 pass through (5,0) and (5,3) and end at
        // (1,3), because only the first step is relative.
        val path = PathBuilder()
        path.moveTo(startX, startY)
        path.horizontalLineToRelative(hDelta)
        path.verticalLineTo(lineY)
        path.horizontalLineTo(lineX)
        return path
    }

    override fun extract(context: Context): String {
        // Checks run in order and the first match wins, so a device reporting both television and
        // automotive features yields "tv". FEATURE_EMBEDDED is checked only on API 26 (O) and
        // above, and a device with none of these features yields an empty string.
        return if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION)) "tv" else
            if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)) "watch" else
                if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) "auto" else
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.packageManager.hasSystemFeature(
                            PackageManager.FEATURE_EMBEDDED
                        )
                    ) "embedded"
                    else ""
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(result: Any?): Task<Any?> {
        // The result must be a ConfigFetchHandler.FetchResponse; the Task from
        // FirebaseRemoteConfig.a is cast unchecked to Task<Any?>.
        return FirebaseRemoteConfig.a(result as ConfigFetchHandler.FetchResponse) as Task<Any?>
    }

    @Composable
    fun rememberTopStartBoxPolicy(
        alignment: Alignment.Companion,
        propagateMinConstraints: Boolean,
        key: Int
    ): MeasurePolicy {
        // Always aligns content to TopStart whatever companion is passed. The replaceable group
        // opened next is left open, so the caller has to end it.
        val policy = rememberBoxMeasurePolicy(alignment.TopStart, propagateMinConstraints)
        currentComposer.startReplaceableGroup(key)
        return policy
    }

    fun addDpInspectorProperty(
        value: Float,
        valueElements: ValueElementSequence,
        valueName: String,
        properties: InspectorInfo,
    ): ValueElementSequence {
        // Writes the Dp-wrapped value under valueName into valueElements, then returns the
        // sequence held by properties; the two are the same object only if the caller passed
        // properties.properties as valueElements.
        valueElements.set(valueName, Dp(value))
        return properties.properties
    }

    fun concatStrings(a: String, b: String, c: String): String {
        return "$a$b$c"
    }

    fun concatWithNumbers(s1: String, n1: Int, s2: String, n2: Int, s3: String): StringBuilder {
        // Returns the builder itself so the caller can keep appending; ("a", 1, "b", 2, "c") holds
        // "a1b2c".
        return StringBuilder(s1).append(n1).append(s2).append(n2).append(s3)
    }

    /**
     * Appends relative steps and a close, then returns every node accumulated in the builder so
     * far.
     */
    fun closeVerticalPathNodes(builder: PathBuilder, v: Float, h: Float): List<*> {
        builder.verticalLineToRelative(v)
        builder.horizontalLineToRelative(h)
        builder.close()
        return builder.nodes
    }

    fun closeSlantedPathNodes(builder: PathBuilder, y1: Float, x2: Float, y2: Float): List<*> {
        builder.verticalLineTo(y1)
        builder.lineTo(x2, y2)
        builder.close()
        return builder.nodes
    }

    /**
     * Parameters mix absolute and relative commands: d and f are absolute targets, while e and v
     * are offsets from the current point.
     */
    fun closeRectPathNodes(builder: PathBuilder, d: Float, e: Float, v: Float, f: Float): List<*> {
        builder.horizontalLineTo(d)
        builder.verticalLineToRelative(e)
        builder.horizontalLineToRelative(v)
        builder.verticalLineTo(f)
        builder.close()
        return builder.nodes
    }

    override fun apply(throwable: Any?): Any? {
        // Always throws, with the argument as the cause, so this never returns normally; an
        // argument that is not a Throwable fails at the cast first.
        throw SynchronizationException("Timed out while trying to acquire the lock.", throwable as Throwable)
    }

    fun appendVerticalClosedPath(builder: PathBuilder, y1: Float, x1: Float, y2: Float) {
        builder.verticalLineTo(y1)
        builder.horizontalLineTo(x1)
        builder.verticalLineTo(y2)
        builder.close()
    }

    fun appendSlantedPath(builder: PathBuilder, x: Float, y: Float, hor: Float, vert: Float) {
        builder.lineTo(x, y)
        builder.horizontalLineToRelative(hor)
        builder.verticalLineToRelative(vert)
    }

    /**
     * x2, y2 and x3 are relative offsets, with x3 applied vertically: start (0,0), x2 2, y2 3 and
     * x3 4 go to (2,3), then to (2,7).
     */
    fun buildDiagonalPath(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float): PathBuilder {
        val builder = PathBuilder()
        builder.moveTo(x1, y1)
        builder.lineToRelative(x2, y2)
        builder.verticalLineToRelative(x3)
        return builder
    }

    fun appendVerticalSlantClosed(builder: PathBuilder, y1: Float, x2: Float, y2: Float) {
        builder.verticalLineTo(y1)
        builder.lineTo(x2, y2)
        builder.close()
    }

    /**
     * All four steps are relative, each one starting where the previous one ended.
     */
    fun appendRelativeZigzag(builder: PathBuilder, dy1: Float, dx1: Float, dy2: Float, dx2: Float) {
        builder.verticalLineToRelative(dy1)
        builder.horizontalLineToRelative(dx1)
        builder.verticalLineToRelative(dy2)
        builder.horizontalLineToRelative(dx2)
    }

    fun appendRelativeClosedStep(
        builder: PathBuilder,
        dxStart: Float,
        dy: Float,
        xEnd: Float
    ) {
        builder.horizontalLineToRelative(dxStart)
        builder.verticalLineToRelative(dy)
        builder.horizontalLineTo(xEnd)
        builder.close()
    }

    fun appendMovePath(builder: PathBuilder, moveX: Float, moveY: Float, hDelta: Float, vDelta: Float) {
        builder.moveTo(moveX, moveY)
        builder.horizontalLineToRelative(hDelta)
        builder.verticalLineToRelative(vDelta)
    }

    fun appendMoveClosedPath(
        builder: PathBuilder,
        xStart: Float,
        yStart: Float,
        xEnd: Float,
        yEnd: Float
    ) {
        // Closing first finishes the previous contour, so the two absolute lines belong to a new
        // subpath starting at (xStart, yStart).
        builder.close()
        builder.moveTo(xStart, yStart)
        builder.horizontalLineTo(xEnd)
        builder.verticalLineTo(yEnd)
    }

    /**
     * dy2 is the vertical part of the relative slanted line, and dx2 is the final vertical offset.
     */
    fun appendRelativeSlantPath(builder: PathBuilder, dy1: Float, dx: Float, dy2: Float, dx2: Float) {
        builder.verticalLineToRelative(dy1)
        builder.lineToRelative(dx, dy2)
        builder.verticalLineToRelative(dx2)
    }

    fun appendRelativeCornerPath(builder: PathBuilder, dy: Float, dx1: Float, dx2: Float, dy2: Float) {
        builder.verticalLineToRelative(dy)
        builder.horizontalLineToRelative(dx1)
        builder.lineToRelative(dx2, dy2)
    }

    fun appendClosedStepPath(builder: PathBuilder, dx1: Float, yLine: Float, xLine: Float, yMove: Float) {
        builder.horizontalLineToRelative(dx1)
        builder.verticalLineTo(yLine)
        builder.horizontalLineTo(xLine)
        builder.verticalLineTo(yMove)
        builder.close()
    }

    /**
     * Events are accepted and dropped; this callback has no effect.
     */
    override fun onEvent(event: Event?) {
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?,
    ) {
        // Only a non-null list is logged, at error level with the tag HomeMain; billingResult is
        // not read, and an empty list logs a size of 0.
        if (purchases != null) {
            Log.e("HomeMain", "--purchasesUpdatedListener--" + purchases.size + "--")

        }
    }
}
