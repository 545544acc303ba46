/*
 * Test helper that reads a Realtime Database reference once and returns the snapshot, running the
 * main looper so the listener's callback has fired before it returns.
 */
package testutil

import android.os.Looper
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import org.robolectric.Shadows.shadowOf

/** Reads [ref] once, as the app's listeners do, and returns its snapshot. */
fun readOnce(ref: DatabaseReference): DataSnapshot {
    var read: DataSnapshot? = null
    ref.addListenerForSingleValueEvent(object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) { read = snapshot }
        override fun onCancelled(error: DatabaseError) {}
    })
    shadowOf(Looper.getMainLooper()).idle()
    // Throws if no snapshot arrived, including when the read was cancelled.
    return read!!
}
