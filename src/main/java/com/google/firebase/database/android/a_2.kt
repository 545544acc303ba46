package com.google.firebase.database.android

import appcheck.TokenResult
import com.google.firebase.database.core.TokenProvider
import com.google.firebase.firestore.local.LocalStore
import com.google.protobuf.i_2
import app.recorder.IdealRecorder

class a_2(
    private val a: Int,
    private val b: Any?,
    private val c: Any?
) : Runnable {
    override fun run() {
        // a picks the branch; b and c must have that branch's types, or the cast throws
        // ClassCastException.
        when (a) {
            0 -> {
                AndroidAppCheckTokenProvider.b(
                    b as TokenProvider.TokenChangeListener,
                    c as TokenResult
                )
            }

            1 -> {
                LocalStore.g(
                    b as LocalStore,
                    c as i_2
                )
            }

            else -> {
                val recorder = b as IdealRecorder
                val path = c as String

                // Any other a ends here; with no listener set, nothing happens.
                recorder.listener?.onResult(path)
            }
        }
    }
}
