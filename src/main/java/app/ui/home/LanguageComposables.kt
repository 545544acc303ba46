/*
 * Holds fixed composable slot contents: a dark gray placeholder label and bold black cancel and
 * apply captions. Keeping them as object properties lets callers pass the same lambda instances on
 * every recomposition.
 */
package app.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braderio.voicegpt.R

object LanguageComposables {

    /**
     * Takes no receiver, so it fits plain () -> Unit slots, unlike the two button captions below.
     */
    val languagePlaceholder: @Composable () -> Unit =
        @Composable {
            androidx.compose.material.Text(
                text = "Language",
                color = Color.DarkGray,
                fontSize = 20.sp
            )
        }

    /**
     * The RowScope receiver matches a button content slot, and the caption is read from string
     * resources at composition, so it follows the current locale.
     */
    val cancelButtonLambda: @Composable RowScope.() -> Unit =
        @Composable {
            androidx.compose.material.Text(
                text = stringResource(R.string.home_idea_writing_cancel),
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 2.dp),
                fontSize = 16.sp,
                color = Color.Black,
                fontWeight = FontWeight.Bold
            )
        }

    val applyButtonLambda: @Composable RowScope.() -> Unit =
        @Composable {
            androidx.compose.material.Text(
                text = stringResource(R.string.home_idea_writing_apply),
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 2.dp),
                fontSize = 16.sp,
                color = Color.Black,
                fontWeight = FontWeight.Bold
            )
        }
}
