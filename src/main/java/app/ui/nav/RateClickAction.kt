package app.ui.nav

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.util.Log
import androidx.compose.animation.i_2
import androidx.compose.animation.j_2
import com.google.android.gms.internal.firebase_auth_api.x_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.braderio.voicegpt.di.MyApplication
import app.auth.AuthHolder
import review.InAppReviewClient
import review.ReceiverAdapter
import review.ReviewCallback
import review.ReviewUnavailableException
import reviewservice.ConnectRunnable
import reviewservice.Logger
import reviewservice.TaskListener

/**
 * On click, asks for the in-app review flow. If a helper is stored, it may also show a
 * confirmation dialog.
 */
class RateClickAction(private val activity: Activity
): () -> Unit {

    override fun invoke() {
        val context = MyApplication.getAppContext()
        // Falls back to the context itself when applicationContext is null.
        val reviewContext = context.applicationContext ?: context
        val authApi = x_2(InAppReviewClient(reviewContext))
        // Stored before the check below, so that check depends only on AuthHolder.helper.
        AuthHolder.authApi = authApi
        // Throws ClassCastException if field a is not an InAppReviewClient.
        val client = authApi.a as InAppReviewClient

        // Request the review flow from the Play Store service
        val logger = InAppReviewClient.logger
        logger.info("requestInAppReview (%s)", client.packageName)
        val reviewTask: Task<Any?>?
        if (client.serviceClient == null) {
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e(
                    "PlayCore",
                    Logger.format(
                        logger.tag,
                        "Play Store app is either not installed or not the official version",
                        arrayOf<Any>()
                    )
                )
            }
            reviewTask = Tasks.forException(ReviewUnavailableException())
        } else {
            val source = TaskCompletionSource<Any?>()
            val serviceClient = client.serviceClient
            val callback = ReviewCallback(client, source, source)
            // The source is recorded under the lock before the connect is posted.
            synchronized(serviceClient.lock) {
                serviceClient.pendingTasks.add(source)
                source.task.addOnCompleteListener(TaskListener(serviceClient, source))
            }
            synchronized(serviceClient.lock) {
                // getAndIncrement counts every request. A previous value above 0 only causes a
                // debug log.
                if (serviceClient.connectionCount.getAndIncrement() > 0) {
                    val serviceLogger = serviceClient.logger
                    if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                        Log.d(
                            "PlayCore",
                            Logger.format(serviceLogger.tag, "Already connected to the service.", arrayOf<Any>())
                        )
                    }
                }
            }
            // Connecting runs on the client's handler, so invoke returns at once and reviewTask
            // completes later.
            serviceClient.handler().post(ConnectRunnable(serviceClient, source, callback))
            reviewTask = source.task
        }
        reviewTask?.addOnCompleteListener(i_2())

        if (AuthHolder.helper != null && AuthHolder.authApi != null) {
            val task: Task<Void?>? =
                if (AuthHolder.helper!!.isInstalled())
                    Tasks.forResult(null)
                else {
                    val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                    intent.putExtra("confirmation_intent", AuthHolder.helper!!.confirmationIntent())
                    intent.putExtra(
                        "window_flags",
                        activity.window.decorView.windowSystemUiVisibility
                    )
                    val stci: TaskCompletionSource<Void?> = TaskCompletionSource<Void?>()
                    // The dialog reports back through this receiver, which completes stci on
                    // handler b.
                    intent.putExtra(
                        "result_receiver",
                        ReceiverAdapter(AuthHolder.authApi!!.b as Handler, stci)
                    )
                    activity.startActivity(intent)
                    stci.getTask()

                }
            task?.addOnCompleteListener(
                        j_2()
            )
        }
    }
}
