/*
 * A no-op handler that returns Unit every time it is invoked.
 */
package app.ui.common

object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
