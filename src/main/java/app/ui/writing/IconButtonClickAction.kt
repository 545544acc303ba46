/*
 * Click handler that asks the held NavController to navigate up one level.
 */
package app.ui.writing

import androidx.navigation.NavController

class IconButtonClickAction(val owner: NavController) : () -> Unit {

    override fun invoke() {
        owner.navigateUp()
    }

}
