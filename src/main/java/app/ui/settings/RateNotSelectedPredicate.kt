/*
 * Matches selected rates other than the given rate, so removeAll keeps only that rate in the list.
 */
package app.ui.settings

import androidx.compose.runtime.snapshots.SnapshotStateList

class RateNotSelectedPredicate(
    val selectedRates: SnapshotStateList<Int>,
    val rate: Int
) : (Int) -> Boolean {
    override fun invoke(selectedRate: Int): Boolean = selectedRate != rate && selectedRates.contains(selectedRate)
}
