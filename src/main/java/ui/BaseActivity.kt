package ui

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable

/**
 * Base of the home activity: a ComponentActivity whose toggleContent draws the home.
 */
open class BaseActivity : ComponentActivity() {
    @Composable
    fun toggleContent() {
    }
}
