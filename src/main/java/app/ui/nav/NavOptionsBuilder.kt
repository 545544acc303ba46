package app.ui.nav

import routing.NavOptionsSpec

object NavOptionsBuilder : Function1<NavOptionsSpec, Unit> {
    override fun invoke(navOptions: NavOptionsSpec) {
        // Keeps a second copy of a destination from stacking on top of itself.
        navOptions.singleTop = true
    }
}
