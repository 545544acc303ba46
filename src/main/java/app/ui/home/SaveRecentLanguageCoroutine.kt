package app.ui.home

import android.content.Context
import android.util.Log
import androidx.compose.material.BottomSheetScaffoldState
import com.braderio.voicegpt.ui.language.LTViewModel
import ka.g0

class SaveRecentLanguageCoroutine(
    private val model: LTViewModel,
    private val context: Context,
    private val lang: String,
    private val sheetState: BottomSheetScaffoldState
) : suspend g0.() -> Unit {
    override suspend fun invoke(p1: g0) {
        model.mutableDisplayLanguage.j(lang)
        val tempList = model.mutableRecentLanguages.d()

        // Newest language goes first; an existing duplicate is not removed.
        tempList?.add(0, lang)

        // A null list skips saving and reloading, but the sheet still collapses.
        if ((tempList?.size ?: 0) >= 5) {
            tempList?.z(5)
        }

        Log.e(model.TAG, "tempList size ${tempList?.size}")

        tempList?.let {
            val sharedPref =
                context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
            val editor = sharedPref.edit()

            // The HashSet drops duplicates and list order, so stored recency order is lost.
            val set = HashSet<String>()
            set.addAll(it)

            editor.putStringSet("recentLangs", set)
            editor.apply()

            model.loadRecentLanguages(context)
        }

        sheetState.bottomSheetState.collapse()
    }
}
