/*
 * Closes the dropdown menu, marks the option as selected, logs its index and stores that index in
 * the view model's count.
 */
package app.ui.writing

import android.util.Log
import androidx.compose.runtime.MutableState
import com.braderio.voicegpt.ui.writing.WritingViewModel
import kotlin.jvm.internal.Ref

class SelectOptionAction(
    private val menuRef: Ref.ObjectRef<MutableState<Boolean>>,
    private val option: String,
    private val index: Int,
    private val extractType: Int,
    private val viewModel: WritingViewModel,
    private val selected: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        // The menu state is reached through the shared reference, so the caller's menu closes too.
        menuRef.element.value = false
        selected.value = option
        Log.e("Writing", "_index=$index")
        if (extractType == 0) {
            viewModel.count.value = index
        } else {
            viewModel.count.value = index
        }
    }
}
