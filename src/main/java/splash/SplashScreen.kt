/*
 * Shows the splash screen, with a launcher image, an app-name credit and a seconds counter, while
 * a SplashTimer runs through the view model. The counter mirrors the view model's status LiveData,
 * which the timer updates. When the timer finishes it sets finished, which reaches the
 * SplashFinishedObserver registered here.
 */
package splash

import android.app.Activity
import android.content.pm.PackageManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import com.braderio.voicegpt.R
import kotlin.jvm.internal.Ref

@Composable
fun SplashScreen(
    viewModel: SplashViewModel,
    lifecycleOwner: LifecycleOwner
) {
    // Starts as an empty string until status is first posted, so the first frame may show only
    // "s".
    val timerCount = viewModel.status.observeAsState("")

    val context = LocalContext.current
    // Requires an Activity context; any other context makes this cast throw.
    val activity= context as Activity

    // Keyed on a constant, so this runs once while the screen stays composed. It posts "1" so the
    // counter reads "1s", then starts the timer and stores it in the view model, whose onCleared
    // cancels it.
    LaunchedEffect(true) {
        val remaining = Ref.IntRef()
        remaining.element = 1
        viewModel.status.postValue(remaining.element.toString())
        viewModel.timer = SplashTimer(viewModel, remaining).start()
    }

    // Registers the finished observer again only when lifecycleOwner changes, and the observer is
    // tied to that owner's lifecycle.
    LaunchedEffect(lifecycleOwner) { viewModel.finished.observe(lifecycleOwner, SplashFinishedObserver(context, activity)) }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.mipmap.ic_launcher_foreground),
                contentDescription = null,
                modifier = Modifier.size(250.dp) // Adjust size as needed
            )
            Spacer(modifier = Modifier.height(12.dp))
        }

        val appContext = LocalContext.current
        // Reads the label of this app's own package; if the lookup throws NameNotFoundException,
        // the credit falls back to "My App".
        val appName = try {
            val packageManager = appContext.packageManager
            val applicationInfo = packageManager.getApplicationInfo(appContext.packageName, 0)
            packageManager.getApplicationLabel(applicationInfo).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            "My App" // Fallback
        }

        Text(
            text = "Power by $appName",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp),
            color = Color.LightGray,
            fontSize = 15.sp,
            fontStyle = FontStyle.Italic
        )

        Text(
            text = timerCount.value + 's',
            modifier = Modifier
                .align(Alignment.TopEnd) // top-right corner
                .padding(16.dp)
        )
    }
}
