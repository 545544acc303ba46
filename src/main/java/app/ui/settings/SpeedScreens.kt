/*
 * Builds settings screens: a list for choosing a rate multiplier, two screens that each show a
 * fixed web page, and a voice-setting screen that frames other content. SpeedRateList reads a
 * saved index from the "Speech_Rate" preferences file and keeps it in a state list that drives row
 * highlighting. Tapping a different row writes its index back to that file. VoiceSettingScreen
 * puts lambdas from SettingsComposables into a Scaffold whose back button finishes the hosting
 * activity.
 */
package app.ui.settings

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun SpeedRateList(){

    val dataList = listOf("0.5x", "0.75x", "1x", "1.5x", "2x" )
    val listState = rememberLazyListState() //To Allow Scrolling Programmatically:
    val sharedPref = LocalContext.current.getSharedPreferences("Speech_Rate", Context.MODE_PRIVATE)
    // When nothing is stored the default is 2, so the "1x" row starts selected.
    val sharedValue = sharedPref.getInt("Speech_Rate",2)
    val editor: SharedPreferences.Editor = sharedPref.edit()
    // remember keeps this list across recompositions, so a tap survives redraws. It holds at most
    // one index, and it starts empty only if the stored value is -1 or lower.
    val selectedItems = remember { if (sharedValue > -1) mutableStateListOf(sharedValue) else mutableStateListOf<Int>() } //State variable to color the selected Item:

    LazyColumn(
        modifier = Modifier
            .background(Color.LightGray),
        state = listState
    ) {
        itemsIndexed(dataList) { index, item ->
            val isSelected = selectedItems.contains(index)
            val backgroundColor: Color
            // Selected rows use the theme's secondary color and the other rows use onSecondary.
            // Under AppTheme these are palette2 and palette3.
            if ( isSelected )
                backgroundColor = MaterialTheme.colors.secondary
            else
                backgroundColor = MaterialTheme.colors.onSecondary
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundColor )
                    .clickable { // Click action here
                        // Tapping the row that is already selected clears the highlight and writes
                        // nothing to the preferences.
                        if ( isSelected ) {
                            selectedItems.clear()
                        }
                        else {
                            selectedItems.clear()
                            selectedItems.add(index)
                            println("Selected Rate = $index")
                            // The row index is stored, not its label, so tapping "1.5x" writes 3.
                            // Readers must map the number back through the same list order.
                            // apply() commits the write in the background.
                            editor.putInt("Speech_Rate",index)
                            editor.apply()
                        }
                    }
                    .clip(RoundedCornerShape(16.dp))
            ) {
                Text(text = item,
                    modifier = Modifier.padding(8.dp),
                    color = Color.White, style = MaterialTheme.typography.h6)

                // The check icon sits on the right end of the same Box as the text, so it only
                // marks the row and is not a separate tap target.
                if (isSelected) {
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = "Selected",
                        modifier = Modifier
                            .size(40.dp)
                            .align(Alignment.CenterEnd)
                            .padding(end = 16.dp),
                        tint = Color.Green
                    )
                }
            }
        }
    }
}


@Composable
fun PrivacyPolicyScreen(){

    val data = "https://www.vendor.example/component/sppagebuilder/page/10.html"
    // The factory runs once when the view is created and the update block is empty. The page
    // therefore loads a single time and is not reloaded on recomposition.
    AndroidView(factory = { context ->
        // WebView takes in
        // the context we are working in
        WebView(context).apply {

            // Load the page
            loadUrl(data)
        }
    },
        update = { webView -> },

        )

}

@Composable
fun TermsOfServiceScreen(){

    val data = "https://www.vendor.example/component/sppagebuilder/page/11.html"
    // Works the same way as the privacy screen, but with a different fixed page.
    AndroidView(factory = { context ->
        // WebView takes in
        // the context we are working in
        WebView(context).apply {

            // Load the page
            loadUrl(data)
        }
    },
        update = { webView -> },

        )

}

@Composable
fun VoiceSettingScreen(){
    val context = LocalContext.current
    // The safe cast leaves activity null when the context is not an Activity. In that case the
    // back button does nothing.
    val activity = context as? Activity

    // The title, the back icon and the body all come from SettingsComposables. This screen
    // supplies only the layout, the primary background color and the finish action.
    Scaffold(
        topBar = {
            TopAppBar(
                title = SettingsComposables.settingTitleContent,
                navigationIcon = {
                    IconButton(
                        onClick = { activity?.finish() },
                        content = SettingsComposables.backIconContent
                    )
                }
            )
        },
        backgroundColor = MaterialTheme.colors.primary,

        content = SettingsComposables.speechRateContent,
    )
}
