// columnMeasurePolicy is published but internal to compose foundation
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.animation

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.layout.MeasurePolicy
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.core.CompositeFilter
import com.google.firebase.firestore.core.FieldFilter
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.util.Function
import com.google.firebase.firestore.util.Listener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.e
import com.google.firebase.remoteconfig.internal.ConfigContainer
import rpc.Session
import version.VersionComponent

/**
 * Stateless singleton that implements several callback interfaces from Play services tasks,
 * Firestore, Remote Config and the version component. Each callback casts its untyped argument to
 * the exact type it expects and hands it on, so a wrong type fails with a ClassCastException at
 * the cast. It also offers PathBuilder helpers, which either start a new path with moveTo or
 * append commands to a builder the caller already holds, plus lookups from small integer codes to
 * names.
 */
object KeyTypeHelper : Continuation<Any?, Any?>,
OnSuccessListener<Any?>, VersionComponent.Extractor, Function<Any?, Any?>, Listener<Any?>,
    SuccessContinuation<Any?, Any?>, OnCompleteListener<Any?> {

    /**
     * Starts a new path at (startX, startY), draws a line to (lineX, lineY), then a vertical line
     * that keeps x at lineX; for example (0,0), (4,2) and endY 6 leave the pen at (4,6).
     */
    fun buildLinePath(
        startX: Float,
        startY: Float,
        lineX: Float,
        lineY: Float,
        endY: Float
    ): PathBuilder {
        val path = PathBuilder()
        path.moveTo(startX, startY)
        path.lineTo(lineX, lineY)
        path.verticalLineTo(endY)
        return path
    }

    /**
     * Task continuation: hands the finished task to FirestoreClient.a and returns whatever that
     * call yields.
     */
    override fun then(task: Task<Any?>): Any? {
        return FirestoreClient.a(task)
    }

    /**
     * Codes 1 through 6 map to fixed names; every other value, including 0, throws
     * NullPointerException rather than returning a default, so callers must pass only these codes.
     */
    fun keyTypeToName(keyType: Int): String {
        return when (keyType) {
            1 -> "UNKNOWN_KEYMATERIAL"
            2 -> "SYMMETRIC"
            3 -> "ASYMMETRIC_PRIVATE"
            4 -> "ASYMMETRIC_PUBLIC"
            5 -> "REMOTE"
            6 -> "UNRECOGNIZED"
            else -> throw NullPointerException()
        }
    }

    /**
     * Accepts the same codes as keyTypeToName: codes 1 to 5 give their code minus one (3 gives 2),
     * code 6 gives -1, and anything else throws NullPointerException.
     */
    fun keyTypeToIndex(keyType: Int): Int {
        return when (keyType) {
            1 -> 0
            2 -> 1
            3 -> 2
            4 -> 3
            5 -> 4
            6 -> -1
            else -> throw NullPointerException()
        }
    }

    /**
     * The offset is added before multiplying by size, so it is scaled too: base 2, scale 3, offset
     * 1 and size 4 give (2*3+1)*4 = 28.
     */
    fun scaleAndOffset(baseValue: Float, scale: Float, offset: Float, size: Float): Float {
        return (baseValue * scale + offset) * size
    }

    @Composable
    fun rememberColumnPolicy(
        horizontal: Alignment.Companion,
        vertical: Arrangement.Vertical,
        key: Int
    ): MeasurePolicy {
        // Builds the column policy with start horizontal alignment whatever companion is passed
        // in, combined with the given vertical arrangement.
        val policy = columnMeasurePolicy(vertical, horizontal.Start)
        // Opens a replaceable group keyed by key after the policy is computed and leaves it open
        // on return, so the caller has to end the group to keep the composer's groups balanced.
        currentComposer.startReplaceableGroup(key)
        return policy
    }

    fun statusToName(status: Int): String {
        // Anything other than 1 or 2 returns the four-character text "null", not a null reference.
        return when (status) {
            1 -> "OK"
            2 -> "BAD_CONFIG"
            else -> "null"
        }
    }

    /**
     * Draws horizontally to the absolute x lineX, then steps by vDelta and hDelta relative to the
     * current point; start (1,1), lineX 4, vDelta 2 and hDelta -3 visit (4,1) and (4,3) and end at
     * (1,3).
     */
    fun buildHorizontalPath(
        startX: Float,
        startY: Float,
        lineX: Float,
        vDelta: Float,
        hDelta: Float
    ): PathBuilder {
        val path = PathBuilder()
        path.moveTo(startX, startY)
        path.horizontalLineTo(lineX)
        path.verticalLineToRelative(vDelta)
        path.horizontalLineToRelative(hDelta)
        return path
    }

    fun buildMovePath(
        startX: Float,
        startY: Float,
        dx: Float,
        dy: Float
    ): PathBuilder {
        val path = PathBuilder()
        // The relative move is measured from (startX, startY), so the pen ends at (startX+dx,
        // startY+dy) with nothing drawn, and the first move leaves an empty subpath.
        path.moveTo(startX, startY)
        path.moveToRelative(dx, dy)
        return path
    }

    /**
     * Appends a relative vertical line, an absolute horizontal line and a close, then returns the
     * builder's whole node list, including nodes added before this call.
     */
    fun closeHorizontalPathNodes(builder: PathBuilder, dy: Float, x: Float): List<*> {
        builder.verticalLineToRelative(dy)
        builder.horizontalLineTo(x)
        builder.close()
        return builder.nodes
    }

    fun appendVerticalStepPath(builder: PathBuilder, y1: Float, x1: Float, y2: Float) {
        builder.verticalLineToRelative(y1)
        builder.horizontalLineToRelative(x1)
        builder.verticalLineToRelative(y2)
    }

    fun appendLineStepPath(builder: PathBuilder, x1: Float, y1: Float, y2: Float, x2: Float) {
        builder.lineTo(x1, y1)
        builder.verticalLineToRelative(y2)
        builder.horizontalLineTo(x2)
    }


    /**
     * Every step here is relative to the current point, lineX included, and the close draws back
     * to the start of the current subpath.
     */
    fun appendHorizontalClosedStep(
        builder: PathBuilder,
        dx: Float,
        dy: Float,
        lineX: Float
    ) {
        builder.horizontalLineToRelative(dx)
        builder.verticalLineToRelative(dy)
        builder.horizontalLineToRelative(lineX)
        builder.close()
    }

    fun appendVerticalClosedMove(
        builder: PathBuilder,
        vDelta: Float,
        hDelta: Float,
        x: Float,
        y: Float
    ) {
        builder.verticalLineToRelative(vDelta)
        builder.horizontalLineToRelative(hDelta)
        builder.close()
        // moveTo after close starts a fresh subpath at (x, y), so later appends on the same
        // builder begin there instead of at the closed contour's start.
        builder.moveTo(x, y)
    }

    fun appendVerticalLineClosed(
        builder: PathBuilder,
        currentY: Float,
        x: Float,
        y: Float
    ) {
        builder.verticalLineToRelative(currentY)
        builder.lineTo(x, y)
        builder.close()
    }

    /**
     * Parameters are used by position: currentY is the absolute x target, x is the absolute y
     * target, and (y, nextX) is the start of the next subpath after the close.
     */
    fun appendHorizontalClosedMove(
        builder: PathBuilder,
        currentY: Float,
        x: Float,
        y: Float,
        nextX: Float
    ) {
        builder.horizontalLineTo(currentY)
        builder.verticalLineTo(x)
        builder.close()
        builder.moveTo(y, nextX)
    }

    fun appendLineRelativeClosed(
        builder: PathBuilder,
        horizontalStart: Float,
        verticalStart: Float,
        y1: Float
    ) {
        builder.lineToRelative(horizontalStart, verticalStart)
        builder.verticalLineTo(y1)
        builder.close()
    }

    /**
     * After the close, lineToY and relativeHorizontalLine become the new subpath start, and
     * relativeEnd is a vertical offset from that point.
     */
    fun appendHorizontalMoveStep(
        path: PathBuilder,
        lineToX: Float,
        lineToY: Float,
        relativeHorizontalLine: Float,
        relativeEnd: Float
    ) {
        path.horizontalLineTo(lineToX)
        path.close()
        path.moveTo(lineToY, relativeHorizontalLine)
        path.verticalLineToRelative(relativeEnd)
    }

    fun appendHorizontalVerticalClosed(
        path: PathBuilder,
        lineToX1: Float,
        lineToY: Float,
        lineToX2: Float
    ) {
        path.horizontalLineTo(lineToX1)
        path.verticalLineTo(lineToY)
        path.horizontalLineTo(lineToX2)
        path.close()
    }

    fun appendVerticalHorizontalClosed(
        path: PathBuilder,
        relativeYStart: Float,
        relativeXStart: Float,
        lineToY: Float,
        lineToX: Float
    ) {
        path.verticalLineToRelative(relativeYStart)
        path.horizontalLineToRelative(relativeXStart)
        path.verticalLineTo(lineToY)
        path.horizontalLineTo(lineToX)
        path.close()
    }

    /**
     * Ends the current contour with a vertical line and a close, then starts a new subpath at
     * (moveToX, moveToY) and draws a vertical line to the absolute y lineToY2.
     */
    fun appendVerticalMoveLine(
        path: PathBuilder,
        lineToY1: Float,
        moveToX: Float,
        moveToY: Float,
        lineToY2: Float
    ) {
        path.verticalLineTo(lineToY1)
        path.close()
        path.moveTo(moveToX, moveToY)
        path.verticalLineTo(lineToY2)
    }

    override fun onValue(value: Any?) {
        // A null or non-String value makes this cast throw before FirestoreClient.l is reached.
        FirestoreClient.l(value as String)
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(
        container: Any?
    ): Task<Any?> {
        // The successful result must be a ConfigContainer; the Task from FirebaseRemoteConfig.e is
        // cast unchecked to Task<Any?>, so no element type is verified here.
        return FirebaseRemoteConfig.e(container as ConfigContainer) as Task<Any?>
    }

    override fun apply(filter: Any?): Any? {
        // Mapper step: the input must be a FieldFilter, which is handed to CompositeFilter.a, and
        // that call's value is returned.
        return CompositeFilter.a(filter as FieldFilter)
    }

    override fun onSuccess(session: Any?) {
        (session as Session).halfClose()
    }

    override fun extract(context: Context): String {
        // ApplicationInfo.minSdkVersion exists only from API 24 (N), so older devices always get
        // an empty string, as does a context without application info.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val applicationInfo: ApplicationInfo? = context.applicationInfo
            if(applicationInfo!=null){
                return applicationInfo.minSdkVersion.toString()
            }else{
                return  ""
            }

        } else return ""
    }



    override fun onComplete(task: Task<Any?>) {
        // Only logs the outcome under the tag devlog; neither the task's result nor its exception
        // is read.
        if (task.isSuccessful) {
            Log.d("devlog", "innerReview: launchReviewFlow success")
        } else {
            Log.d("devlog", "innerReview: launchReviewFlow failed")
        }
    }
}
