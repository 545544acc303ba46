/*
 * Handles picking a language: sets it as the display language, moves it to the front of the
 * model's recent list capped at five, saves that list to shared preferences, reloads it into the
 * model and collapses the sheet.
 */
package app.ui.home

import android.content.Context
import android.util.Log
import androidx.compose.material.BottomSheetScaffoldState
import com.braderio.voicegpt.ui.language.LTViewModel
import kotlinx.coroutines.CoroutineScope

class SaveRecentLanguageCoroutine(
    private val model: LTViewModel,
    private val context: Context,
    private val lang: String,
    private val sheetState: BottomSheetScaffoldState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.mutableDisplayLanguage.value = lang
        // A null list skips the save, but the display language is still set and the sheet still
        // collapses.
        val recentLanguages = model.mutableRecentLanguages.value

        // Newest language goes first; an existing duplicate is moved, not repeated.
        recentLanguages?.remove(lang)
        recentLanguages?.add(0, lang)

        // Example: six entries after the insert clear subList(5, 6), keeping the five newest; at
        // exactly five the cleared range is empty.
        if ((recentLanguages?.size ?: 0) >= 5) {
            recentLanguages?.subList(5, recentLanguages.size)?.clear()
        }

        Log.e(model.TAG, "recentLanguages size ${recentLanguages?.size}")

        recentLanguages?.let {
            val sharedPref =
                context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
            val editor = sharedPref.edit()

            // One line per language, so the recency order survives.
            editor.putString("recentLangs", it.joinToString("\n"))
            editor.apply()

            model.loadRecentLanguages(context)
        }

        sheetState.bottomSheetState.collapse()
    }
}
