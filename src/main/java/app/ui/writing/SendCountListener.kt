/*
 * A Firebase value listener copies the snapshot's totalSendCount child into the view model's total
 * state, and uses 0 when that child is absent or null. Cancellation only writes a debug log.
 */
package app.ui.writing

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.braderio.voicegpt.ui.writing.WritingViewModel

class SendCountListener(private val viewModel: WritingViewModel) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        viewModel.total.value =
            snapshot.child("totalSendCount").getValue(Int::class.java) ?: 0
    }

    override fun onCancelled(error: DatabaseError) {
        Log.d("Writing", "--adCount onCancelled--")
    }
}
