/*
 * A shared click handler that does nothing, passed where a clickable needs an action.
 */
package app.chat4

object EmptyClickAction : () -> Unit {
    override fun invoke() {
        // Empty body
    }
}
