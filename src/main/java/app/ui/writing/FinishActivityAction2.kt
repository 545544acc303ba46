package app.ui.writing

import android.app.Activity

class FinishActivityAction2(private val activity: Activity?) : Function0<Unit> {
    override fun invoke() {
            // With a null activity the click does nothing instead of throwing.
            activity?.finish()
        }
}
