/*
 * Singleton click handler whose invoke does nothing.
 */
package app.ui.nav

object NoOpAction: () -> Unit{

    override fun invoke() {}
}
