package app.ui.writing

import android.app.Activity
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

/**
 * The click handler is created from the constructor's activity on every recomposition.
 */
class BackButtonContent2(private val activity: Activity?) {

    @Composable
    operator fun invoke() {
        IconButton(
            onClick = FinishActivityAction2(activity),
            content = WritingComposables.backIconContent
        )
    }
}
