/*
 * Copies the user node's totalSendChatCount into the view model's modelSelection state whenever
 * the listened data changes; a cancelled read is only logged.
 */
package app.chat3

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.braderio.voicegpt.ui.convention.ConversationViewModel

internal class TotalChatCountListener(
    private val viewModel: ConversationViewModel
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        // A missing or null child reads as 0, so modelSelection is set to 0 rather than left
        // unchanged.
        val totalSendChatCount = snapshot.child("totalSendChatCount").getValue(Int::class.java) ?: 0
        viewModel.modelSelection.value = totalSendChatCount
    }

    override fun onCancelled(error: DatabaseError) {
        Log.d("Writing", "--adCount onCancelled--")
    }
}
