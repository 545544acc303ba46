/*
 * Builds the splash screen's content as a chain of three lambdas: the app theme wraps a full-size,
 * primary-colored Surface, whose content creates the SplashViewModel and shows SplashScreen.
 */
package splash

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.settings.AppTheme

object SplashLambdas {
    val themeLambda = @Composable {
        AppTheme.Theme {
            // Each lambda reads the next property only when it is composed, after the object is
            // initialized, so the forward references are fine.
            surfaceLambda()
        }
    }
    val surfaceLambda = @Composable {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colors.primary,
            content = viewModelLambda
        )
    }
    val viewModelLambda = @Composable {
        val splashViewModel = viewModel<SplashViewModel>()
        val lifecycleOwner = LocalLifecycleOwner.current

        SplashScreen(
            viewModel = splashViewModel,
            lifecycleOwner = lifecycleOwner
        )
    }
}
