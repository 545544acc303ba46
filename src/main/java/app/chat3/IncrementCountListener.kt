package app.chat3

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.braderio.voicegpt.ui.convention.ConversationViewModel

/**
 * Reads the current count stored under [key] and writes it back to the user's node
 * increased by [delta].
 */
internal class IncrementCountListener(
    private val key: String,
    private val delta: Int,
    private val viewModel: ConversationViewModel,
): ValueEventListener {
    /**
     * The count is read from this snapshot but always written under usersRef/userId, whichever
     * node was listened to.
     */
    override fun onDataChange(snapshot: DataSnapshot) {
        // A missing count is treated as 0, so the first write stores delta.
        val value = snapshot.child(key).getValue(Int::class.java) ?: 0
        viewModel.usersRef
            .child(viewModel.userId)
            .child(key)
            .setValue(value + delta)
    }

    override fun onCancelled(error: DatabaseError) {
        Log.d("CONVERSION", "--adCount onCancelled--")
    }
}
