/*
 * Maps a recorder error code to a fixed message and passes both to the recorder's listener, if one
 * is set.
 */
package app.recorder

class RecorderErrorRunnable(private val errorCode: Int, private val recorder: IdealRecorder) : Runnable {
    override fun run() {
        val msg = when (errorCode) {
            0 -> "启动或录音时抛出异常Exception"
            1 -> "Recorder.read() 过程中发生错误"
            3 -> "当前应用没有录音权限或者录音功能被占用"
            else -> "未知错误"
        }

        recorder.listener?.onError(errorCode, msg)
    }
}
