// Stand-in for FirebaseUI's IdpResponse (firebase-ui-auth is not served): the signed-in account's
// response, read from the sign-in stand-in's result intent.
package com.firebase.ui.auth

import android.content.Intent

data class IdpResponse(val email: String?) {
    companion object {
        const val EXTRA_EMAIL = "email"

        @JvmStatic
        fun fromResultIntent(intent: Intent?): IdpResponse? = intent?.let { IdpResponse(it.getStringExtra(EXTRA_EMAIL)) }
    }
}
