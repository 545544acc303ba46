/*
 * Singleton no-argument callable whose invocation has no effect, usable as an empty callback.
 */
package app.ui.writing

object NoOpCallback : () -> Unit {

    override fun invoke() {
    }

}
