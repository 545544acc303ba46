package app.ui.nav

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.settings.AppTheme

/**
 * themedHomeScreen wraps homeScreenSurface in Theme, and homeScreenSurface wraps homeScreen in a
 * full-size primary Surface, so HomeScreen renders inside both.
 */
internal object HomeScreenComposables {
  @JvmField
  val homeScreen: @Composable () -> Unit = @Composable {
    HomeScreen()
  }

  @JvmField
  val homeScreenSurface: @Composable () -> Unit = @Composable {
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.primary) {
      homeScreen()
    }
  }

  @JvmField
  val themedHomeScreen: @Composable () -> Unit = @Composable {
    AppTheme.Theme {
      homeScreenSurface()
    }
  }
}
