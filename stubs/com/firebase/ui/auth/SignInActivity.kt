// Stand-in for FirebaseUI's sign-in flow (firebase-ui-auth is not served): a plain screen with one
// button that signs in the local account through the FirebaseAuth stand-in and answers RESULT_OK
// with the account's response; Back answers RESULT_CANCELED with no response (Activity's default).
package com.firebase.ui.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import com.google.firebase.auth.FirebaseAuth

class SignInActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(intent.getIntExtra(EXTRA_THEME, android.R.style.Theme_Material_Light_NoActionBar))
        super.onCreate(savedInstanceState)
        val button = Button(this)
        button.text = "Sign in with ${intent.getStringExtra(EXTRA_PROVIDERS)} as $LOCAL_EMAIL"
        button.setOnClickListener {
            FirebaseAuth.getInstance().signInLocal(LOCAL_UID, LOCAL_EMAIL)
            setResult(RESULT_OK, Intent().putExtra(IdpResponse.EXTRA_EMAIL, LOCAL_EMAIL))
            finish()
        }
        val root = FrameLayout(this)
        root.addView(button, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        setContentView(root)
    }

    companion object {
        const val ACTION = "com.firebase.ui.auth.SIGN_IN"
        const val EXTRA_PROVIDERS = "providers"
        const val EXTRA_THEME = "theme"
        const val LOCAL_UID = "local-user"
        const val LOCAL_EMAIL = "local-user@localhost"
    }
}
