/*
 * Declares the callbacks a recorder reports to: lifecycle events, captured audio chunks, errors
 * and wakeup results.
 */
package app.recorder

interface RecorderListener {
    fun onStart()
    fun onData(data: ShortArray, length: Int)
    fun onStop()
    fun onPause()
    fun onError(errorCode: Int, errorMessage: String)
    fun onFinish()
    fun onPartialResult(wakeupResult: String)
    fun onResult(wakeupResult: String)
    fun onCancel()
}
