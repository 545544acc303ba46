package app.task

import appcheck.TokenResult
import com.google.firebase.database.android.AndroidAppCheckTokenProvider
import com.google.firebase.database.core.TokenProvider
import com.google.firebase.firestore.local.LocalStore
import com.google.protobuf.i_2
import app.recorder.IdealRecorder

class TokenOrResultTask(
    private val mode: Int,
    private val owner: Any?,
    private val payload: Any?
) : Runnable {
    override fun run() {
        // mode picks the branch; owner and payload must have that branch's types, or the cast throws
        // ClassCastException.
        when (mode) {
            0 -> {
                AndroidAppCheckTokenProvider.b(
                    owner as TokenProvider.TokenChangeListener,
                    payload as TokenResult
                )
            }

            1 -> {
                LocalStore.g(
                    owner as LocalStore,
                    payload as i_2
                )
            }

            else -> {
                val recorder = owner as IdealRecorder
                val path = payload as String

                // Any other mode ends here; with no listener set, nothing happens.
                recorder.listener?.onResult(path)
            }
        }
    }
}
