/*
 * Collects stateless helpers on one singleton. It provides callbacks for Crashlytics data
 * transport, Firebase component creation, version extraction and task completion, and each
 * callback casts its untyped argument before passing it on. It also holds PathBuilder helpers and
 * small string and hash utilities. The build functions create a builder and open it with moveTo,
 * while the append functions add commands to a builder the caller passes in, so a caller builds
 * first and then chains appends in drawing order. The only shared state written is
 * ReviewHolder.reviewInfo, which onComplete sets.
 */
package androidx.compose.animation

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.compose.ui.graphics.vector.PathBuilder
import app.auth.ReviewHolder
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.google.firebase.firestore.FirestoreRegistrar
import components.Container
import components.Factory
import components.RestrictedContainer
import mapping.Mapper
import com.google.android.play.core.review.ReviewInfo
import com.google.android.datatransport.Transformer
import version.VersionComponent

object ReviewPathHelper : Factory, Mapper.Function, VersionComponent.Extractor, Transformer<Any?, Any?>,
    OnCompleteListener<Any?> {

    override fun apply(report: Any?): Any? {
        // Transformer step: the input must be a CrashlyticsReport or the cast throws; the value
        // from DataTransportCrashlyticsReportSender.a is returned as is.
        return DataTransportCrashlyticsReportSender.a(report as CrashlyticsReport)
    }

    override fun extract(context: Context): String {
        val applicationInfo: ApplicationInfo? = context.applicationInfo
        // Returns the target SDK level as decimal text, or an empty string when the context has no
        // application info.
        return applicationInfo?.targetSdkVersion?.toString() ?: ""
    }

    override fun create(container: Container?): Any? {
        // Component factory: the container must be a RestrictedContainer, and the value returned
        // by FirestoreRegistrar.a becomes the created instance.
        return FirestoreRegistrar.a(container as RestrictedContainer)
    }

    override fun onComplete(task: Task<Any?>) {
        // Only success overwrites ReviewHolder.reviewInfo. A failure keeps whatever value was stored
        // before. A null result is accepted because the cast is to a nullable type.
        if (task.isSuccessful) {
            ReviewHolder.reviewInfo = task.result as ReviewInfo?
            Log.d("devlog", "init: get reviewInfo sucess")

        } else {
            Log.d("devlog", "init: get reviewInfo failed")
        }
    }

    fun buildHorizontalStartPath(
        startX: Float,
        startY: Float,
        width: Float,
    ): PathBuilder {
        // Starts at (startX, startY) and draws a relative horizontal line, so the open path ends
        // at (startX+width, startY).
        val path = PathBuilder()
        path.moveTo(startX, startY)
        path.horizontalLineToRelative(width)
        return path
    }

    fun reviewStateToName(state: Int): String {
        // Codes outside 1 to 3 return the text "null" rather than throwing.
        return when (state) {
            1 -> "SUCCESS"
            2 -> "FAILURE"
            3 -> "LOADING"
            else -> "null"
        }
    }

    fun buildHorizontalVerticalPath(
        startX: Float,
        startY: Float,
        hDelta: Float,
        yNext: Float,
    ): PathBuilder {
        // Both steps are relative: start (2,2), hDelta 3 and yNext 4 pass through (5,2) and end at
        // (5,6).
        val path = PathBuilder()
        path.moveTo(startX, startY)
        path.horizontalLineToRelative(hDelta)
        path.verticalLineToRelative(yNext)
        return path
    }

    fun buildVerticalSlantPath(
        x: Float,
        y: Float,
        dy: Float,
        lineX: Float,
        lineY: Float,
    ): PathBuilder {
        // The vertical step is relative but the line is absolute: from (1,1) with dy 2 the pen
        // reaches (1,3), then goes straight to (lineX, lineY).
        val path = PathBuilder()
        path.moveTo(x, y)
        path.verticalLineToRelative(dy)
        path.lineTo(lineX, lineY)
        return path
    }

    fun appendMoveVerticalPath(
        builder: PathBuilder,
        x1: Float,
        y1: Float,
        y2: Float
    ) {
        // Closing before the move draws back to the previous subpath start, so the vertical line
        // belongs to the new subpath beginning at (x1, y1).
        builder.close()
        builder.moveTo(x1, y1)
        builder.verticalLineToRelative(y2)
    }

    fun appendLineVerticalPath(
        builder: PathBuilder,
        x1: Float,
        y1: Float,
        y2: Float,
        x2: Float
    ) {
        // Mixes absolute and relative commands: x2 is a relative horizontal step, while x1, y1 and
        // y2 are absolute.
        builder.lineTo(x1, y1)
        builder.verticalLineTo(y2)
        builder.horizontalLineToRelative(x2)
    }

    fun appendHorizontalStepPath(
        builder: PathBuilder,
        x1: Float,
        y: Float,
        x2: Float
    ) {
        // All three targets are absolute, giving a stair step from the current point across to x1,
        // vertically to y, then across to x2.
        builder.horizontalLineTo(x1)
        builder.verticalLineTo(y)
        builder.horizontalLineTo(x2)

    }

    fun appendClosedLinePath(
        builder: PathBuilder,
        x: Float,
        y1: Float,
        horizontal: Float,
        vertical: Float
    ) {
        builder.lineTo(x, y1)
        builder.horizontalLineToRelative(horizontal)
        builder.verticalLineToRelative(vertical)
        builder.close()
    }

    fun appendMoveVerticalClosed(
        builder: PathBuilder,
        x: Float,
        moveY: Float,
        nextY: Float
    ) {
        builder.close()
        builder.moveTo(x, moveY)
        builder.verticalLineTo(nextY)
    }

    fun appendVerticalMoveStep(
        builder: PathBuilder,
        currentY: Float,
        nextY: Float,
        moveDx: Float,
        horizontalLine: Float
    ) {
        // After the close, nextY and moveDx are used, in that order, as the x and y of the new
        // subpath's start.
        builder.verticalLineTo(currentY)
        builder.close()
        builder.moveTo(nextY, moveDx)
        builder.horizontalLineToRelative(horizontalLine)
    }

    fun appendLineHorizontalClosed(
        builder: PathBuilder,
        x: Float,
        y: Float,
        verticalEnd: Float
    ) {
        builder.lineTo(x, y)
        builder.horizontalLineTo(verticalEnd)
        builder.close()
    }

    fun appendVerticalMoveClosed(
        builder: PathBuilder,
        currentY: Float,
        x: Float,
        y: Float,
        horizontalLine: Float
    ) {
        builder.verticalLineToRelative(currentY)
        builder.close()
        builder.moveTo(x, y)
        builder.horizontalLineToRelative(horizontalLine)
    }

    fun appendVerticalLinePath(
        builder: PathBuilder,
        currentY: Float,
        lineStartX: Float,
        lineY: Float,
        verticalLineY: Float
    ) {
        builder.verticalLineToRelative(currentY)
        builder.lineTo(lineStartX, lineY)
        builder.verticalLineToRelative(verticalLineY)
    }

    fun appendMoveVerticalStep(
        builder: PathBuilder,
        lineX: Float,
        lineY: Float,
        verticalLine: Float,
        horizontal: Float
    ) {
        builder.moveTo(lineX, lineY)
        builder.verticalLineToRelative(verticalLine)
        builder.horizontalLineTo(horizontal)
    }

    /**
     * y and x are passed to lineTo in that order, so y is the x coordinate of the line's end.
     */
    fun appendHorizontalLinePath(
        builder: PathBuilder,
        horizontalLine: Float,
        y: Float,
        x: Float,
        horizontalLine2: Float
    ) {
        builder.horizontalLineToRelative(horizontalLine)
        builder.lineTo(y, x)
        builder.horizontalLineTo(horizontalLine2)
    }

    /**
     * ArcTo and y start a new subpath after the first horizontal line; no arc is drawn.
     */
    fun appendHorizontalMovePath(
        builder: PathBuilder,
        MoveX: Float,
        ArcTo: Float,
        y: Float,
        horizontalLine: Float
    ) {
        builder.horizontalLineTo(MoveX)
        builder.moveTo(ArcTo, y)
        builder.horizontalLineTo(horizontalLine)
    }

    /**
     * Appends to the caller's builder, which keeps the added text; a builder holding "ab" with 12
     * and 'x' returns "ab12x".
     */
    fun appendIntAndChar(stringBuilder: StringBuilder, c: Int, l: Char): String {
        stringBuilder.append(c)
        stringBuilder.append(l)
        return stringBuilder.toString()
    }

    /**
     * Adds the float's raw bits to resultHash and multiplies by i with silent Int overflow.
     * floatToIntBits maps every NaN to one value, while 0.0f and -0.0f differ. For 1.0f, hash 0
     * and i 31, the bits 1065353216 times 31 wrap to -1333788672.
     */
    fun combineFloatHash(horizontal: Float, resultHash: Int, i: Int): Int {
        return (resultHash + java.lang.Float.floatToIntBits(horizontal)) * i
    }
}
