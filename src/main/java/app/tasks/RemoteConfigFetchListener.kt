/*
 * Acts as one of two task callbacks, depending on the object passed in. As a continuation, it
 * copies a task's result or exception into a TaskCompletionSource. As a completion listener, it
 * copies fetched remote config values into the shared AppConfig. Each method casts the constructor
 * argument, so a mismatched object throws ClassCastException.
 */
package app.tasks

import android.util.Log
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.braderio.voicegpt.ui.home.HomeViewModel
import app.config.AppConfig

class RemoteConfigFetchListener(private val viewModel: Any) :
    Continuation<Any?, Any?>,
    OnCompleteListener<Boolean> {

    override fun then(task: Task<Any?>): Any? {
        val tcs = viewModel as TaskCompletionSource<Any?>
        // The trySet calls leave an already completed source unchanged, and a failure with a null
        // exception sets nothing.
        if (task.isSuccessful) tcs.trySetResult(task.result) else task.exception?.let { tcs.trySetException(it) }
        return null
    }

    override fun onComplete(task: Task<Boolean>) {
        val vm = viewModel as HomeViewModel
        if (task.isSuccessful) {
            // đọc các remote config và gán vào AppConfig
            AppConfig.apiKey = vm.remoteConfig.getString("apiKey")
            AppConfig.baseUrl = vm.remoteConfig.getString("baseUrl")
            AppConfig.totalFreeMessage = vm.remoteConfig.getLong("totalFreeMessage")
            AppConfig.totalChatMessages = vm.remoteConfig.getLong("totalChatMessages")
            AppConfig.showAd = vm.remoteConfig.getBoolean("showAd")
            AppConfig.totalChatMessagesPerConversation = vm.remoteConfig.getLong("TotalChatMessagesPerConversation")
            Log.d(
                "HomeMain",
                "Config params: baseUrl=${AppConfig.baseUrl}, totalFreeMessage=${AppConfig.totalFreeMessage},totalChatMessage=${AppConfig.totalChatMessages}, showAd=${AppConfig.showAd}"
            )
        } else {
            // After a failed fetch, AppConfig keeps whatever values it held before.
            Log.e("HomeMain", "Fetch global data failed")
        }
    }
}
