/*
 * Fills a lazy list with one button per language. The button at the shared selected index gets the
 * secondary theme color, and tapping any button writes its own position into that state, which
 * recomposes the list.
 */
package app.ui.nav

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.settings.AppColors

internal class LanguageRowLambda(val languages: List<String>, val selectedIndex: MutableState<Int>)
    : (LazyListScope) -> Unit {

  override operator fun invoke(scope: LazyListScope) {
    // There is one item per language, so an empty list yields no items.
    scope.items(this.languages.size) { index ->
      val bgColor = if (selectedIndex.value == index) {
        MaterialTheme.colors.secondary
      } else {
        AppColors.palette5
      }
      Button(onClick = { selectedIndex.value = index }, modifier =
          Modifier.clip(shape = RoundedCornerShape(10.dp)), colors =
          ButtonDefaults.buttonColors(backgroundColor = bgColor)) {
        Text(text = this@LanguageRowLambda.languages[index])
      }
      // Every item ends with a 10 dp spacer, the last one included.
      Spacer(modifier = Modifier.width(10.dp))
    }
  }
}
