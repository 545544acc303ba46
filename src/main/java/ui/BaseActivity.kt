package ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import app.ui.nav.HomeComposables
import app.ui.nav.HomeScreenComposables
import app.ui.settings.AppTheme

/**
 * Base of the home activity: a ComponentActivity whose toggleContent draws the home, the start-up
 * HomeScreen (in the theme) under the home scaffold with its bottom bar.
 */
open class BaseActivity : ComponentActivity() {
    @Composable
    fun toggleContent() {
        Box {
            HomeScreenComposables.themedHomeScreen()
            AppTheme.Theme { HomeComposables.ScaffoldLambda.instance() }
        }
    }
}
