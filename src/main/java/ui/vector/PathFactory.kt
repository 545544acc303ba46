// ComposeUiNode is published but internal to compose ui
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package ui.vector

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

import com.google.firebase.datatransport.TransportRegistrar

import components.Factory
import components.Container as Request
import components.RestrictedContainer as RequestWrapper

class PathFactory : Factory {

    
        /**
         * Relative vertical step by x, absolute horizontal line to x-coordinate y, absolute
         * vertical line to y-coordinate dy, then close; from (0,0) with 5, 10, 0 it visits (0,5),
         * (10,5) and (10,0).
         */
        fun appendSquarePath(pathBuilder: PathBuilder, x: Float, y: Float, dy: Float) {
            pathBuilder.apply {
                verticalLineToRelative(x)
                horizontalLineTo(y)
                verticalLineTo(dy)
                close()
            }
        }

    /**
     * Adds a relative vertical line and a close, then returns every node the builder holds,
     * including nodes added before this call.
     */
    fun closeVerticalPath(pathBuilder: PathBuilder, x: Float): List<PathNode> {
        return pathBuilder.apply {
            verticalLineToRelative(x)
            close()
        }.nodes
    }

    /**
     * From (0,0) with 4, 0, 0, 3 this visits (4,0), then (4,3), and closes before returning all
     * nodes.
     */
    fun appendLinePath(pathBuilder: PathBuilder, x: Float, y: Float, dx: Float, dy: Float): List<PathNode> {
        return pathBuilder.apply {
            lineTo(x, y)
            lineToRelative(dx, dy)
            close()
        }.nodes
    }

    /**
     * Starts a new builder at (x, y), goes vertically to y-coordinate dy, then moves by (dx, dy1),
     * and leaves the path open for the caller.
     */
    fun createStepPath(x: Float, y: Float, dy: Float, dx: Float, dy1: Float): PathBuilder {
        return PathBuilder().apply {
            moveTo(x, y)
            verticalLineTo(dy)
            lineToRelative(dx, dy1)
        }
    }

    /**
     * Only straight segments are added, each relative to the previous point: horizontal by x,
     * vertical by y, then by (dx, dy).
     */
    fun appendRelativeCurve(pathBuilder: PathBuilder, x: Float, y: Float, dx: Float, dy: Float) {
        pathBuilder.apply {
            horizontalLineToRelative(x)
            verticalLineToRelative(y)
            lineToRelative(dx, dy)
        }
    }

    /**
     * Two relative moves, vertical by x and then horizontal by y, end in an absolute line to (dx,
     * dy).
     */
    fun appendDiagonalPath(pathBuilder: PathBuilder, x: Float, y: Float, dx: Float, dy: Float) {
        pathBuilder.apply {
            verticalLineToRelative(x)
            horizontalLineToRelative(y)
            lineTo(dx, dy)
        }
    }

    /**
     * Only the horizontal step by y is relative; the other segments go to absolute coordinates x,
     * dx and dy.
     */
    fun appendAlternatingPath(pathBuilder: PathBuilder, x: Float, y: Float, dx: Float, dy: Float) {
        pathBuilder.apply {
            verticalLineTo(x)
            horizontalLineToRelative(y)
            verticalLineTo(dx)
            horizontalLineTo(dy)
        }
    }

    /**
     * Relative vertical by x, absolute horizontal to y, then a line offset by (dx, dy).
     */
    fun appendRelativeStep(pathBuilder: PathBuilder, x: Float, y: Float, dx: Float, dy: Float) {
        pathBuilder.apply {
            verticalLineToRelative(x)
            horizontalLineTo(y)
            lineToRelative(dx, dy)
        }
    }

    fun iteratorOf(
        col: Iterable<*>,
        serializer: String,
        jsonFactory: (Any?) -> Any?,
        click: String
    ): Iterator<*> {
        val iterator = col.iterator()
        return iterator
    }

    /**
     * Sets measure policy, density, layout direction and view configuration, each through an
     * Updater on its own composer argument; Updater.set applies a value only to a new node or when
     * the value changed. reuseCount then gets enableReusing, and pipelineOptions is wrapped for
     * the caller.
     */
    fun initComposeNode(
        companion: ComposeUiNode.Companion,
        composer: Composer,
        rootCompose: MeasurePolicy,
        backCompose: Composer,
        updatedComposer: Density,
        callbackInterval: Composer,
        recyclerViewBinder: LayoutDirection,
        lockManager: Composer,
        cameraCallbackRetryCount: ViewConfiguration,
        reuseCount: Composer,
        pipelineOptions: Composer,
    ): SkippableUpdater<Any?> {
        Updater<ComposeUiNode>(composer).set(rootCompose, companion.SetMeasurePolicy)
        Updater<ComposeUiNode>(backCompose).set(updatedComposer, companion.SetDensity)
        Updater<ComposeUiNode>(callbackInterval).set(recyclerViewBinder, companion.SetLayoutDirection)
        Updater<ComposeUiNode>(lockManager).set(cameraCallbackRetryCount, companion.SetViewConfiguration)
        reuseCount.enableReusing()
        return SkippableUpdater(pipelineOptions)
    }

    /**
     * Same as appendAlternatingPath except that the first vertical segment is relative to the
     * current point.
     */
    fun appendStepPath(
        pathBuilder: PathBuilder,
        x: Float,
        y: Float,
        dx: Float,
        dy: Float,
    ) {
        pathBuilder.apply {
            verticalLineToRelative(x)
            horizontalLineToRelative(y)
            verticalLineTo(dx)
            horizontalLineTo(dy)
        }
    }

    /**
     * Begins a new subpath at (x, y) and draws an L whose corner is (dx, y) and whose end is (dx,
     * dy).
     */
    fun moveAndStep(pathBuilder: PathBuilder, x: Float, y: Float, dx: Float, dy: Float) {
        pathBuilder.apply {
            moveTo(x, y)
            horizontalLineTo(dx)
            verticalLineTo(dy)
        }
    }

    /**
     * Three absolute segments, to x-coordinate x, y-coordinate y and x-coordinate dx, then a
     * vertical step of dy relative to that point.
     */
    fun appendHorizontalSteps(
        pathBuilder: PathBuilder,
        x: Float,
        y: Float,
        dx: Float,
        dy: Float,
    ) {
        pathBuilder.apply {
            horizontalLineTo(x)
            verticalLineTo(y)
            horizontalLineTo(dx)
            verticalLineToRelative(dy)
        }
    }

    /**
     * New builder at (x, y) with a line to (dx, dy) and a relative vertical drop of dy2, left
     * open.
     */
    fun createVerticalPath(x: Float, y: Float, dx: Float, dy: Float, dy2: Float): PathBuilder {
        return PathBuilder().apply {
            moveTo(x, y)
            lineTo(dx, dy)
            verticalLineToRelative(dy2)
        }
    }

    /**
     * Here y is the horizontal and dx the vertical offset of the relative line drawn before the
     * close.
     */
    fun appendClosedRelative(
        pathBuilder: PathBuilder,
        x: Float,
        y: Float,
        dx: Float,
    ) {
        pathBuilder.apply {
            verticalLineToRelative(x)
            lineToRelative(y, dx)
            close()
        }
    }

    /**
     * Appends the decimal form of i, so "id" and -42 give "id-42".
     */
    fun concatWithLong(s1: String, i: Long): String {
        val sb = StringBuilder(s1)
        return sb.append(i).toString()
    }

    /**
     * Absolute line to (x, y), then relative horizontal dx and vertical dy, a close, and all of
     * the builder's nodes returned.
     */
    fun buildClosedPath(pathBuilder: PathBuilder, x: Float, y: Float, dx: Float, dy: Float): List<PathNode> {
        return pathBuilder.apply {
            lineTo(x, y)
            horizontalLineToRelative(dx)
            verticalLineToRelative(dy)
            close()
        }.nodes
    }

    /**
     * The close comes first, so the moveTo starts a new subpath at (x, y).
     */
    fun closeAndMove(pathBuilder: PathBuilder, x: Float, y: Float, dx: Float, dy: Float) {
        pathBuilder.apply {
            close()
            moveTo(x, y)
            verticalLineTo(dx)
            horizontalLineToRelative(dy)
        }
    }

        /**
         * Kinds 1 to 6 map to fixed suffixes; any other value, including 0, throws
         * NullPointerException.
         */
        fun Int.suffixForKind(): String = when (this) {
            1 -> "_as"
            2 -> "_astui"
            3 -> "_astfd"
            4 -> "_asti"
            5 -> "_fs"
            6 -> "_bs"
            else -> throw NullPointerException()
        }

    /**
     * The cast throws ClassCastException when container is not a RestrictedContainer, and the
     * result of TransportRegistrar.a is returned unchanged.
     */
    override fun create(container: Request): Any? {
        return TransportRegistrar.a(container as RequestWrapper)
    }
}
