package app.ui.nav

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.settings.AppTheme

/**
 * lambda3 wraps lambda2 in Theme, and lambda2 wraps lambda1 in a full-size primary Surface, so
 * HomeScreen renders inside both.
 */
internal object ComposableSingletons3 {
  @JvmField
  val lambda1: @Composable () -> Unit = @Composable {
    HomeScreen()
  }

  @JvmField
  val lambda2: @Composable () -> Unit = @Composable {
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.primary) {
      lambda1()
    }
  }

  @JvmField
  val lambda3: @Composable () -> Unit = @Composable {
    AppTheme.Theme {
      lambda2()
    }
  }
}
