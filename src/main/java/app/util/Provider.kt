package app.util

/** Supplies a default value (the flag suppliers of the merged measurement code). */
interface Provider {
    fun createDefaultOptions(): Any
}
