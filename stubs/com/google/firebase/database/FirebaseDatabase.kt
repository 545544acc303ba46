// Stand-in for the Firebase Realtime Database (not served here): one in-memory tree per process
// and database URL; listeners are called on the main thread.
package com.google.firebase.database

class FirebaseDatabase private constructor() {
    internal val root = mutableMapOf<String, Any?>()

    fun getReference(path: String): DatabaseReference = DatabaseReference(this, segments(path))

    companion object {
        private val instances = mutableMapOf<String, FirebaseDatabase>()

        @JvmStatic
        @Synchronized
        fun getInstance(url: String): FirebaseDatabase = instances.getOrPut(url) { FirebaseDatabase() }

        internal fun segments(path: String) = path.split('/').filter { it.isNotEmpty() }
    }
}
