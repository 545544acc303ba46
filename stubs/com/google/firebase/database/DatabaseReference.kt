// Stand-in for the Firebase Realtime Database's reference to a node (not served here).
package com.google.firebase.database

import android.os.Handler
import android.os.Looper

class DatabaseReference internal constructor(
    private val database: FirebaseDatabase,
    private val path: List<String>
) {
    fun child(pathString: String) = DatabaseReference(database, path + FirebaseDatabase.segments(pathString))

    /** Writes the value at this node (null removes it). */
    fun setValue(value: Any?) {
        synchronized(database) {
            var node = database.root
            for (name in path.dropLast(1)) {
                @Suppress("UNCHECKED_CAST")
                node = node.getOrPut(name) { mutableMapOf<String, Any?>() } as? MutableMap<String, Any?>
                    ?: mutableMapOf<String, Any?>().also { node[name] = it }
            }
            if (value == null) node.remove(path.last()) else node[path.last()] = value
        }
    }

    /** Reads this node once and hands it to the listener on the main thread. */
    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        val value = synchronized(database) {
            path.fold(database.root as Any?) { node, name -> (node as? Map<*, *>)?.get(name) }
        }
        Handler(Looper.getMainLooper()).post { listener.onDataChange(DataSnapshot(value)) }
    }
}
