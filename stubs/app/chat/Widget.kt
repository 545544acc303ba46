// Stand-in for ConstraintLayout's solver widgets (constraintlayout-core's ConstraintWidget,
// ConstraintWidgetContainer and ConstraintAnchor), with the members ChatRequestMapper's copy of
// Optimizer.checkMatchParent uses. Dimension behaviours are numbered as that copy reads them
// (2 = wrap content, 4 = match parent).
package app.chat

import app.solver.Solver

class Anchor {
    var margin = 0
    var variable: Solver.Variable? = null
}

class Widget {
    var horizontalResolution = -1
    var verticalResolution = -1
    val dimensionBehaviors = IntArray(2)
    val left = Anchor()
    val top = Anchor()
    val right = Anchor()
    val bottom = Anchor()
    val baseline = Anchor()
    var x = 0
    var y = 0
    var width = 0
    var height = 0
    var minWidth = 0
    var minHeight = 0
    var baselineDistance = 0
    var visibility = 0
}

class WidgetContainer(private val width: Int, private val height: Int) {
    val dimensionBehaviors = IntArray(2)
    fun getWidth() = width
    fun getHeight() = height
}
