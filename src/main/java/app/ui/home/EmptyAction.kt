/*
 * Singleton no-op callback for slots requiring a click handler.
 */
package app.ui.home

object EmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
