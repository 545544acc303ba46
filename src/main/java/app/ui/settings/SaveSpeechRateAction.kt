/*
 * Click action for one speech rate: it clears other selected rates, flips a shared toggle, and on
 * selection stores the rate under "Speech_Rate".
 */
package app.ui.settings

import android.content.SharedPreferences
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Ref

class SaveSpeechRateAction(
    val selectedRates: SnapshotStateList<Int>,
    val changed: Ref.BooleanRef,
    val rate: Int,
    val editor: SharedPreferences.Editor
) : () -> Unit {
    override fun invoke() {
        // 移除除当前Rate以外已选中的Rate
        selectedRates.removeAll(
            predicate = RateNotSelectedPredicate(selectedRates, rate)
        )
        // 切换选择状态，取消选择时直接退出
        changed.element = !changed.element
        if (!changed.element) return
        // 更新选择Rate列表
        selectedRates.add(rate)
        // 保存改变Rate
        editor.putInt("Speech_Rate", rate)
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply()
    }
}
