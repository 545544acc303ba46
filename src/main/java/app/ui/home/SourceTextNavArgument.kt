package app.ui.home

import n1.d0_2
import n1.g

/**
 * Identical to DefaultTextNavArgument and EmptyStringNavArgument; change all three together.
 */
object SourceTextNavArgument : g.() -> Unit {
    override fun invoke(p1: g) {
        p1.b(d0_2.j)
        p1.a("")
    }
}
