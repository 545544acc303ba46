package app.ui.common

/**
 * No-operation action that performs no side effects.
 */
object NoOpAction : () -> Unit {

    /**
     * Does nothing.
     */
    override operator fun invoke() {
    }
}
