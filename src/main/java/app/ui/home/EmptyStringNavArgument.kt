package app.ui.home

import n1.d0_2
import n1.g

/**
 * Same body as the other two NavArgument objects; edits must stay matched.
 */
object EmptyStringNavArgument : g.() -> Unit {
    override fun invoke(p1: g) {
        p1.b(d0_2.j)
        p1.a("")
    }
}
