/*
 * Click callback that navigates to the "historyMain" route when invoked.
 */
package app.ui.home

import androidx.navigation.NavController

class OpenHistoryAction(
    val navigator: NavController
) : Function0<Unit> {
    override fun invoke() {
        navigator.navigate("historyMain")
    }
}
