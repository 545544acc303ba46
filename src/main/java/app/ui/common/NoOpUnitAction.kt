package app.ui.common

/**
 * No-operation action that does nothing.
 */
object NoOpUnitAction : () -> Unit {

    /**
     * Invokes the no-operation action.
     */
    override operator fun invoke() {
        // Intentionally does nothing
    }
}
