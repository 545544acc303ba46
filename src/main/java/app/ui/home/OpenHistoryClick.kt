/*
 * Same navigation as OpenHistoryAction: each invoke opens the "historyMain" route.
 */
package app.ui.home

import androidx.navigation.NavController

class OpenHistoryClick(val navigator: NavController) : Function0<Unit> {
    override fun invoke() {
        navigator.navigate("historyMain")
    }
}
