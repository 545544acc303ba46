/*
 * Holds shared Compose content lambdas for the writing screens, created once in an object so every
 * caller reuses the same instances.
 */
package app.ui.writing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import com.braderio.voicegpt.R

object WritingComposables {
    /**
     * Navigation destination body that ignores its back stack entry and renders WritingNavHost.
     */
    val itemContent: @Composable (NavBackStackEntry) -> Unit = { WritingNavHost() }
    /**
     * Bold, black, 16sp padded label for a button's RowScope; applyButtonContent differs only in
     * its string resource.
     */
    val cancelButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.home_idea_writing_cancel), modifier = Modifier.padding(horizontal = 10.dp, vertical = 2.dp), color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Bold) }
    val applyButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.home_idea_writing_apply), modifier = Modifier.padding(horizontal = 10.dp, vertical = 2.dp), color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Bold) }
    val backIconContent: @Composable () -> Unit = { Icon(Icons.Filled.ArrowBack, "Back") }
    /**
     * Same icon and description as backIconContent; BackButtonContent uses this one.
     */
    val navIconContent: @Composable () -> Unit = { Icon(Icons.Filled.ArrowBack, "Back") }
    /**
     * Empty actions slot, so the top bar shows no action buttons.
     */
    val topBarActionsContent: @Composable RowScope.() -> Unit = {  }
}
