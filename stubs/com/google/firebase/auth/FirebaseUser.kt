// Stand-in for Firebase Auth's signed-in user (not served here).
package com.google.firebase.auth

import android.net.Uri

class FirebaseUser(val uid: String, val email: String?, val photoUrl: Uri?)
