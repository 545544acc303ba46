/*
 * Reads a user's snapshot once and writes back the named counter and totalSendCount, each raised
 * by one. It writes through WritingViewModel's usersReference and userId.
 */
package com.braderio.voicegpt.ui.writing

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class SendCountListener(
    private val key: String,
    private val model: WritingViewModel
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        // A missing value counts as 0, so the first send stores 1.
        val count = snapshot.child(key).getValue(Int::class.java) ?: 0
        model.usersReference.child(model.userId).child(key).setValue(count + 1)

        val totalCount = snapshot.child("totalSendCount").getValue(Int::class.java) ?: 0
        model.usersReference.child(model.userId).child("totalSendCount").setValue(totalCount+1)
    }

    override fun onCancelled(error: DatabaseError) {
        Log.d("Writing", "--adCount onCancelled--")
    }

}
