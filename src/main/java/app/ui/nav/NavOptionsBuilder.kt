package app.ui.nav


object NavOptionsBuilder : Function1<androidx.navigation.NavOptionsBuilder, Unit> {
    override fun invoke(navOptions: androidx.navigation.NavOptionsBuilder) {
        // Keeps a second copy of a destination from stacking on top of itself.
        navOptions.launchSingleTop = true
    }
}
