package app.ui.nav

import android.content.Context
import androidx.compose.runtime.MutableState
import app.tasks.TaskAdapter
import com.firebase.ui.auth.AuthUI
import com.google.android.gms.tasks.Task

internal class SignOutAction(val context: Context, val loading: MutableState<Boolean>) : () ->
    Unit {
  override operator fun invoke() {
    loading.value = false
    // Signs out of the providers and Firebase, then TaskAdapter reopens the sign-in screen.
    @Suppress("UNCHECKED_CAST")
    (AuthUI.getInstance().signOut(context) as Task<Any?>).addOnCompleteListener(TaskAdapter(context))
  }
}
