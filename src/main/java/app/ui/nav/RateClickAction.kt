package app.ui.nav

import android.app.Activity
import androidx.compose.animation.KeyTypeHelper
import androidx.compose.animation.ReviewPathHelper
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManagerFactory
import com.braderio.voicegpt.di.MyApplication
import app.auth.ReviewHolder

/**
 * On click, asks for the in-app review flow. If a review info is stored, it also
 * launches the review dialog.
 */
class RateClickAction(private val activity: Activity
): () -> Unit {

    override fun invoke() {
        val context = MyApplication.getAppContext()
        // Falls back to the context itself when applicationContext is null.
        val reviewContext = context.applicationContext ?: context
        val manager = ReviewManagerFactory.create(reviewContext)
        ReviewHolder.reviewManager = manager

        // Request the review flow from the Play Store service; ReviewPathHelper stores the answer.
        @Suppress("UNCHECKED_CAST")
        (manager.requestReviewFlow() as Task<Any?>).addOnCompleteListener(ReviewPathHelper)

        // A review info stored by an earlier request launches the review dialog.
        ReviewHolder.reviewInfo?.let { info ->
            @Suppress("UNCHECKED_CAST")
            (manager.launchReviewFlow(activity, info) as Task<Any?>).addOnCompleteListener(
                        KeyTypeHelper
            )
        }
    }
}
