/*
 * Counts down the splash: each tick decrements the shared counter and posts it as status, and
 * finishing sets finished to true.
 */
package splash

import android.os.CountDownTimer
import android.util.Log
import kotlin.jvm.internal.Ref

class SplashTimer(val viewModel : SplashViewModel,val remaining : Ref.IntRef) : CountDownTimer(1000,1000) {
    override fun onTick(millisUntilFinished: Long) {
        remaining.element--
        viewModel.status.postValue(remaining.element.toString())
    }

    override fun onFinish() {
        Log.e(viewModel.tag,"---onfinish---")
        viewModel.finished.value = true
    }
}
