// Stand-in for FirebaseUI's FirebaseAuthUIAuthenticationResult (firebase-ui-auth is not served).
package com.firebase.ui.auth.data.model

import com.firebase.ui.auth.IdpResponse

class FirebaseAuthUIAuthenticationResult(val resultCode: Int, val idpResponse: IdpResponse?)
