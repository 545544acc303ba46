/*
 * Shared singleton callable that does nothing, for callbacks needing no action.
 */
package app.ui.writing

object NoOpAction : () -> Unit {

    override fun invoke() {
    }

}
