/*
 * One-shot database listener used after a confirmed purchase. When data arrives it sets the user's
 * subscribeProduct child to true and ignores the snapshot's contents. On cancellation it only
 * logs, so the flag is not written.
 */
package subscribe

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.braderio.voicegpt.ui.subscribe.SubscribeViewModel

class SubscribeValueListener(
    val viewModel: SubscribeViewModel,
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        viewModel.usersReference.child(viewModel.userId)
            .child("subscribeProduct")
            .setValue(true)
    }

    override fun onCancelled(error: DatabaseError) {
        Log.d(viewModel.tag, "--doSubscribe onCancelled--")
    }
}
