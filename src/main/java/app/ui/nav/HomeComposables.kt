/*
 * Supplies the Compose content for the home navigation: route bodies for the dashboard and search
 * detail, the top-level scaffold, the home screen column, the voice input row, a version row for a
 * list, logout dialog texts and search labels. Each piece is a lambda in a nested object's
 * instance field, and the outer object wraps every one of them in a ComposableLambda field so
 * callers can pass it straight into a content slot. The scaffold lambda sets the window bar
 * colors, creates one NavController and hands it to both the content and the bottom bar, so both
 * work on the same back stack.
 */
package app.ui.nav

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Verified
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.rememberNavController
import com.braderio.voicegpt.R

object HomeComposables {
    /**
     * Each field pairs a fixed integer key with its nested lambda through
     * composableLambdaInstance, and the nested object is loaded the first time its field is read.
     */
    @JvmField
    val dashboardLambda: ComposableLambda = composableLambdaInstance(1814137110, false,
        DashboardLambda.instance
    )

    @JvmField
    val searchDetailLambda: ComposableLambda = composableLambdaInstance(-2128173672, false,
        SearchDetailLambda.instance
    )

    @JvmField
    val scaffoldLambda: ComposableLambda =
        composableLambdaInstance(-80490473, false,
            ScaffoldLambda.instance
        )

    @JvmField
    val homeScreenLambda: ComposableLambda = composableLambdaInstance(355921905, false,
        HomeScreenLambda.instance
    )

    @JvmField
    val boxWithConstraintsLambda: ComposableLambda = composableLambdaInstance(-1809544433, false,
        BoxWithConstraintsLambda.instance
    )

    @JvmField
    val versionItemLambda: ComposableLambda = composableLambdaInstance(1615298223, false,
        VersionItemLambda.instance
    )

    @JvmField
    val logoutConfirmLambda: ComposableLambda = composableLambdaInstance(182372000, false,
        LogoutConfirmLambda.instance
    )

    @JvmField
    val logoutCancelLambda: ComposableLambda = composableLambdaInstance(-1684336674, false,
        LogoutCancelLambda.instance
    )

    @JvmField
    val logoutTextLambda: ComposableLambda = composableLambdaInstance(1358965369, false,
        LogoutTextLambda.instance
    )

    @JvmField
    val searchHintLambda: ComposableLambda = composableLambdaInstance(1808655462, false,
        SearchHintLambda.instance
    )

    @JvmField
    val searchButtonLambda: ComposableLambda = composableLambdaInstance(-1090286126, false,
        SearchButtonLambda.instance
    )
    /**
     * The NavBackStackEntry is ignored, so this route always renders HomeDashboard whatever
     * arguments the entry carries.
     */
    object DashboardLambda {
        @JvmField
        val instance: @Composable (NavBackStackEntry) -> Unit = { HomeDashboard() }
    }

    object SearchHintLambda {
        @JvmField
        val instance: @Composable () -> Unit = {
            Text("Search here...")
        }
    }

    /**
     * RowScope receiver matches a button's content slot, so the label sits inside the button's
     * row.
     */
    object SearchButtonLambda {
        @JvmField
        val instance: @Composable RowScope.() -> Unit = {
            Text("Search")
        }
    }

    /**
     * Like the dashboard route, the back stack entry is unused and the same title renders for
     * every entry.
     */
    object SearchDetailLambda {
        @JvmField
        val instance: @Composable (NavBackStackEntry) -> Unit = { SearchDetailTitle() }
    }

    /**
     * The window is reached only when LocalContext is itself an Activity; any other context skips
     * the bar styling and still builds the scaffold.
     */
    object ScaffoldLambda {
        @JvmField
        val instance: @Composable () -> Unit = {
            val context = LocalContext.current
            val activity = context as? Activity
            val window = activity?.window
            if (window != null) {
                // Passing true lets the system keep content out of the status and navigation bar
                // areas, so the colors set below fill those bars.
                WindowCompat.setDecorFitsSystemWindows(window, true)
                // The status bar takes the theme primary color, the same color as the scaffold
                // background below, so the top edge reads as one surface.
                window.statusBarColor = MaterialTheme.colors.primary.toArgb()
                window.navigationBarColor = Color.Transparent.toArgb()
            }
            val navController = rememberNavController()
            Scaffold(
                backgroundColor = MaterialTheme.colors.primary,
                content = { e -> HomeScaffoldContent(navController)(e) },
                bottomBar = { BottomNavBarContent(navController) }
            )
        }
    }

    /**
     * The scaffold's PaddingValues is discarded; the column instead pushes content down by a fixed
     * 150dp top padding.
     */
    object HomeScreenLambda {
        @JvmField
        val instance: @Composable (PaddingValues) -> Unit = { _ ->
            Column(
                modifier = Modifier.fillMaxSize().padding(top = 150.dp).background(MaterialTheme.colors.primary),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The empty content description gives the logo no accessibility label.
                Image(painterResource(id = R.mipmap.ic_launcher_foreground), "", Modifier.size(150.dp))
                Box(
                    modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp).fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(id = R.string.home_input_title_tint),
                        color = Color.LightGray,
                        fontSize = 20.sp,
                        textAlign = TextAlign.Center
                    )
                }
                // The input area sits last, under the centered hint text, inside the same
                // top-aligned column.
                HomeInputArea()
            }
        }
    }

    /**
     * The row fills the constraints box; the text's weight of 1 takes all width left after the
     * icon box, for example screen width minus 32dp text padding, the 40dp icon and its 16dp end
     * padding.
     */
    object BoxWithConstraintsLambda {
        @JvmField
        val instance: @Composable BoxWithConstraintsScope.() -> Unit = {
            Row(
                Modifier.fillMaxSize(), Arrangement.Start, Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp).weight(1F).height(60.dp),
                    text = stringResource(id = R.string.home_input_string),
                    color = Color.DarkGray
                )
                Box(
                    Modifier.padding(end = 16.dp)
                ) {
                    // The secondary theme color tints the microphone image, and its fixed 40dp
                    // size does not depend on the box constraints.
                    Icon(
                        painterResource(id = R.mipmap.talk), "microphone", Modifier.size(40.dp),
                        MaterialTheme.colors.secondary
                    )
                }
            }
        }
    }

    /**
     * The label is built from the settings string, a fixed separator and the versionName that
     * PackageManager reports for this app's own package, and it is read again on each
     * recomposition.
     */
    object VersionItemLambda {
        @JvmField
        val instance: @Composable LazyItemScope.() -> Unit = {
            val version = stringResource(id = R.string.setting_version) + " :     " +
                LocalContext.current.packageManager.getPackageInfo(LocalContext.current.packageName, 0).versionName
            MenuItem(false, Icons.Default.Verified, version, false, {})
        }
    }

    /**
     * Confirm and cancel labels share black text so both dialog buttons look alike.
     */
    object LogoutConfirmLambda {
        @JvmField
        val instance: @Composable RowScope.() -> Unit = {
            Text(stringResource(id = R.string.setting_logout_dialog_sure), color = Color.Black)
        }
    }

    object LogoutCancelLambda {
        @JvmField
        val instance: @Composable RowScope.() -> Unit = {
            Text(stringResource(id = R.string.setting_logout_dialog_cancel), color = Color.Black)
        }
    }

    /**
     * Body text of the logout dialog, set at 16sp to stand apart from the button labels.
     */
    object LogoutTextLambda {
        @JvmField
        val instance: @Composable () -> Unit = {
            Text(stringResource(id = R.string.setting_logout_dialog_txt), color = Color.Black, fontSize = 16.sp)
        }
    }
}
