package app.chat

import android.graphics.Color
import android.view.View
import app.chat2.GptModel
import app.chat2.TextCompletionParam
import androidx.core.graphics.ColorUtils
import app.solver.Solver
import app.theme.ThemeColors
import app.util.Provider
import com.google.android.gms.internal.measurement.zzoj
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.braderio.voicegpt.R

/**
 * Converts [TextCompletionParam] and its associated [GPT Models][GptModel] to their corresponding
 * JSON request representation, next to a few layout and color helpers.
 */
object ChatRequestMapper : Provider {
    @JvmField
    val flags = BooleanArray(3)

    @JvmField
    val recyclerViewAttrs = intArrayOf(
        android.R.attr.orientation, android.R.attr.clipToPadding,
        android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable,
        R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable,
        R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount,
        R.attr.stackFromEnd
    )

    /**
     * Pins [widget] to the edges of [container] (minus its margins) on each axis where the container
     * is not of behaviour 2 and the widget is of behaviour 4, and records the result in [solver].
     */
    fun fixToParentBounds(container: WidgetContainer, solver: Solver, widget: Widget) {
        // Both axes start at -1, and only an axis that gets pinned below is set to 2, so a skipped
        // axis keeps -1.
        widget.horizontalResolution = -1
        widget.verticalResolution = -1
        val behaviors = widget.dimensionBehaviors
        // Index 0 is the horizontal axis and 1 the vertical one. An axis is pinned only when the
        // container's behaviour there is not 2 and the widget's is 4.
        if (container.dimensionBehaviors[0] != 2 && behaviors[0] == 4) {
            val left = widget.left
            val leftMargin = left.margin
            val right = widget.right
            // For example, a container width of 300 with a right margin of 20 puts the right edge
            // at 280. A left margin of 10 then gives x = 10 and width 270.
            val rightEdge = container.getWidth() - right.margin
            left.variable = solver.createVariable(left)
            right.variable = solver.createVariable(right)
            solver.addEquality(left.variable, leftMargin)
            solver.addEquality(right.variable, rightEdge)
            widget.horizontalResolution = 2
            widget.x = leftMargin
            widget.width = rightEdge - leftMargin
            val minWidth = widget.minWidth
            // The width is raised to minWidth after the solver equalities were added, so the
            // stored width can exceed the pinned span.
            if (widget.width < minWidth) {
                widget.width = minWidth
            }
        }
        if (container.dimensionBehaviors[1] != 2 && behaviors[1] == 4) {
            val top = widget.top
            val topMargin = top.margin
            val bottom = widget.bottom
            val bottomEdge = container.getHeight() - bottom.margin
            top.variable = solver.createVariable(top)
            bottom.variable = solver.createVariable(bottom)
            solver.addEquality(top.variable, topMargin)
            solver.addEquality(bottom.variable, bottomEdge)
            // 8 is the "gone" visibility
            if (widget.baselineDistance > 0 || widget.visibility == 8) {
                val baseline = widget.baseline
                baseline.variable = solver.createVariable(baseline)
                solver.addEquality(baseline.variable, widget.baselineDistance + topMargin)
            }
            widget.verticalResolution = 2
            widget.y = topMargin
            widget.height = bottomEdge - topMargin
            val minHeight = widget.minHeight
            if (widget.height < minHeight) {
                widget.height = minHeight
            }
        }
    }

    fun hasFlags(value: Int, flags: Int): Boolean {
        // Every bit of flags must be set in value, so flags = 0 always returns true.
        return (value and flags) == flags
    }

    fun resolveColor(attr: Int, view: View): Int {
        return ThemeColors.resolve(attr, view.context, view.javaClass.canonicalName)
    }

    /** Composites [overlay], with its alpha scaled by [alphaFraction], over [background]. */
    fun blendWithAlpha(background: Int, overlay: Int, alphaFraction: Float): Int {
        // The overlay alpha is scaled and rounded, for example 200 * 0.5 = 100, before
        // compositing.
        return ColorUtils.compositeColors(
            ColorUtils.setAlphaComponent(overlay, Math.round(Color.alpha(overlay) * alphaFraction)),
            background
        )
    }

    /**
     * Converts [TextCompletionParam] and its associated [GPT Models][GptModel]
     * to their corresponding JSON request representation by applying the appropriate configurations.
     * @param textCompletionParam The [TextCompletionParam] to be serialized into a JsonObject.
     * @return The JSON representation of `textCompletionParam`.
     */
    fun toJsonRequest(textCompletionParam: TextCompletionParam): JsonObject {
        val json = JsonObject()

        json.addProperty("temperature", textCompletionParam.temperature.toDouble())
        json.addProperty("stream", textCompletionParam.stream)

        val model = textCompletionParam.model
        json.addProperty("model", model.modelName)

        // Only these two models take a messages array, with one object of content and role per
        // message. Every other model gets the single prompt string.
        if (model == GptModel.gpt35Turbo || model == GptModel.gpt4) {
            val messages = JsonArray()

            for (message in textCompletionParam.messages) {
                with(JsonObject()) {
                    addProperty("content", message.content)
                    addProperty("role", message.role.modelName)
                    messages.add(this)
                }
            }

            json.add("messages", messages)
        } else {
            json.addProperty("prompt", textCompletionParam.prompt)
        }

        return json
    }

    override fun createDefaultOptions(): Any = zzoj.zzc()
}
