/*
 * Reads the current user's record once and hands the result to SendCountListener.
 */
package app.ui.writing

import com.braderio.voicegpt.ui.writing.WritingViewModel

/**
 * 观察用户数据
 */
internal fun WritingViewModel.observeUserDataSuspend() {
    usersReference.child(userId).addListenerForSingleValueEvent(SendCountListener(this))
}
