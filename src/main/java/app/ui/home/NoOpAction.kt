/*
 * Shared callback that does nothing, for slots that need a handler.
 */
package app.ui.home

object NoOpAction : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
