/*
 * Holds reusable composable lambdas for screen slots: back-arrow icons, a grammar title read from
 * string resources, a history destination and two content slots that take padding.
 */
package app.ui.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.ui.writing.WritingNavHost
import com.braderio.voicegpt.R

object ScreenComposables {

    val navigationIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.ArrowBack, contentDescription = "Back")
    }

    val grammarTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.home_idea_grammar))
    }

    /**
     * Draws the same arrow icon and description as navigationIcon.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.ArrowBack, contentDescription = "Back")
    }

    /**
     * Ignores the back stack entry it receives and always renders WritingNavHost.
     */
    val historyContent: @Composable (NavBackStackEntry) -> Unit = {
        WritingNavHost()
    }

    /**
     * Draws nothing; the PaddingValues passed in is not read.
     */
    val scaffoldContent: @Composable (PaddingValues) -> Unit = {

    }

    val paddingContent: @Composable (PaddingValues) -> Unit = {

    }

}
