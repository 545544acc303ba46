// Stand-in for Firebase Auth (not served here): one local account per process, signed in by the
// FirebaseUI stand-in's sign-in screen.
package com.google.firebase.auth

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    /** Signs in the local account (what the sign-in stand-in does when the user confirms). */
    fun signInLocal(uid: String, email: String?) {
        currentUser = FirebaseUser(uid, email, null)
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
