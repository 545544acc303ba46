package com.google.firebase.database.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.Observer
import com.braderio.voicegpt.ui.login.FirebaseUIActivity

class c_2(
    private val a: Any?,
    private val b: Any?
) : Observer<Boolean?> {

    override fun onChanged(timerFinishedEvent: Boolean?) {
        val context = a as Context
        val activity = b as Activity
        Log.e("Splash","---timerFinishedEvent---")
        // Launch FirebaseUIActivity first, then finish this activity so Back cannot return to it;
        // the event value is ignored.
        context.startActivity(Intent(context, FirebaseUIActivity::class.java))
        activity.finish()
    }
}
