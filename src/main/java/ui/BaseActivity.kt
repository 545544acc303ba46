package ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import app.ui.nav.ComposableSingletons2
import app.ui.nav.ComposableSingletons3
import app.ui.settings.AppTheme

/**
 * Base of the home activity: a ComponentActivity whose toggleContent draws the home, the start-up
 * HomeScreen (in the theme) under the home scaffold with its bottom bar.
 */
open class BaseActivity : ComponentActivity() {
    @Composable
    fun toggleContent() {
        Box {
            ComposableSingletons3.lambda3()
            AppTheme.Theme { ComposableSingletons2.ScaffoldLambda.instance() }
        }
    }
}
