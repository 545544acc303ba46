/*
 * Holds two composable lambdas for the top bar. appTitle lays out the launcher image and the app
 * name in a row, and topAppBar puts that row in a TopAppBar on the theme's primary color. Both
 * read their colors from MaterialTheme, so they follow whatever theme encloses the call site.
 */
package app.ui.nav

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.braderio.voicegpt.R

internal object TopBarComposables {
  val appTitle: @Composable () -> Unit = {
      Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.Center,
          verticalAlignment = Alignment.Top
      ) {
          // The image is drawn at 26 dp and gets a 1 dp border in the secondary color with corners
          // rounded by 20 dp.
          Image(
              painter =  painterResource(id = R.mipmap.ic_launcher_foreground),
              contentDescription = "",
              modifier = Modifier.size(26.dp)
                  .border(1.dp,
                      color = MaterialTheme.colors.secondary,
                      shape = RoundedCornerShape(20.dp)
                  )
          )
          // The name comes after the image in the Row, so fillMaxWidth gives it the width the
          // image leaves. It has 5 dp padding on each side and uses the secondary color to match
          // the border.
          Text(stringResource(id = R.string.app_name),
              modifier = Modifier
                  .fillMaxWidth()
                  .padding(horizontal = 5.dp),color = MaterialTheme.colors.secondary )

      }
  }

  /**
   * appTitle itself fills the title slot, so this bar always shows that row.
   */
  val topAppBar: @Composable () -> Unit = {
      TopAppBar(
          title = appTitle,
          backgroundColor = MaterialTheme.colors.primary
      )

  }
}
