/*
 * Holds the splash status and finished LiveData, plus the running timer, which onCleared cancels.
 */
package splash

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SplashViewModel: ViewModel(){
    override fun onCleared() {
        timer?.cancel()
    }
    var timer : CountDownTimer? = null
    val tag : String = "SplashViewModel"
    val finished = MutableLiveData<Boolean>()
    val status = MutableLiveData<String>()
}
