package app.ui.nav

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import app.auth.AuthManager
import app.auth.ResultCheckContinuation
import app.auth.SignOutContinuation
import app.core.AppRegistry
import app.gms.PlayServicesUtils
import app.gms.common.Checks
import app.gms.common.TaskCompletionListener
import app.gms.requests.ApiRequest
import app.gms.results.ResultConverter
import app.tasks.TaskAdapter
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

internal class SignOutAction(val context: Context, val loading: MutableState<Boolean>) : () ->
    Unit {
  override operator fun invoke() {
    loading.value = false
    val authManager = AuthManager.getInstance(AppRegistry.getDefault())
    val isGmsAvailable = PlayServicesUtils.isAvailable(context)
    if (!isGmsAvailable)
      Log.w("AuthUI", "Google Play services not available during signOut")
    // Without Play services the Google step is an already completed Task, so whenAll below in
    // effect waits only on the provider sign-outs.
    val gisTask = if (isGmsAvailable) {
      val apiClient = PlayServicesUtils.getApiClient(context)
      val client = apiClient.h
      Checks.notNull(client, "client must not be null")
      val request = ApiRequest(client)
      // Queue the request on the client, then bridge its result into a Task
      client.b.b(1, request)
      val converter = ResultConverter()
      val source = TaskCompletionSource<Void>()
      request.addListener(TaskCompletionListener(request, source, converter))
      source.task
    } else Tasks.forResult<Void>(null)
    // This continuation's result is not kept; whenAll below waits on gisTask itself.
    gisTask.continueWith(ResultCheckContinuation())
    // SignOutContinuation runs once both the provider sign-outs and the Google request finish,
    // whether they succeeded or failed.
    val allTasks = Tasks.whenAll(AuthManager.signOutProviders(context), gisTask)
    allTasks.continueWith(SignOutContinuation(authManager)).addOnCompleteListener(TaskAdapter(context))
  }
}
