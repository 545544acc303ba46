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
        val tempList = model.mutableRecentLanguages.value

        // Newest language goes first; an existing duplicate is moved, not repeated.
        tempList?.remove(lang)
        tempList?.add(0, lang)

        // A null list skips saving and reloading, but the sheet still collapses.
        if ((tempList?.size ?: 0) >= 5) {
            tempList?.subList(5, tempList.size)?.clear()
        }

        Log.e(model.TAG, "tempList size ${tempList?.size}")

        tempList?.let {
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
