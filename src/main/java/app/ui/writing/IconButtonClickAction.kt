package app.ui.writing

import navigation.AppNavController

/**
 * Back-arrow click handler; every invocation navigates up once through owner.
 */
class IconButtonClickAction(val owner: AppNavController) : () -> Unit {

    override fun invoke() {
        owner.navigateUp()
    }

}
