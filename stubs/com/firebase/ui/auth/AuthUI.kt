// Stand-in for FirebaseUI Auth's AuthUI (com.firebaseui:firebase-ui-auth needs firebase-auth,
// which is not served): builds the intent of the sign-in stand-in (SignInActivity) and signs out
// through the FirebaseAuth stand-in.
package com.firebase.ui.auth

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth

class AuthUI private constructor() {
    fun createSignInIntentBuilder() = SignInIntentBuilder()

    fun signOut(context: Context): Task<Void?> {
        FirebaseAuth.getInstance().signOut()
        return Tasks.forResult(null)
    }

    class SignInIntentBuilder {
        private val intent = Intent(SignInActivity.ACTION)

        fun setAvailableProviders(providers: List<IdpConfig>) = apply {
            intent.putExtra(SignInActivity.EXTRA_PROVIDERS, providers.joinToString { it.providerName })
        }

        fun setTheme(theme: Int) = apply { intent.putExtra(SignInActivity.EXTRA_THEME, theme) }

        /** There is no credential store here, so there is nothing to save or suggest. */
        fun setIsSmartLockEnabled(enabled: Boolean) = this

        fun build(): Intent = intent
    }

    class IdpConfig private constructor(val providerName: String) {
        class GoogleBuilder {
            fun build() = IdpConfig("Google")
        }
    }

    companion object {
        private val instance = AuthUI()

        @JvmStatic
        fun getInstance(): AuthUI = instance
    }
}
