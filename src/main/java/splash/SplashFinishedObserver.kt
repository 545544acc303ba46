/*
 * Observer that, on any emitted value, including false or null, opens FirebaseUIActivity and
 * finishes the given activity so back navigation does not return to it.
 */
package splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.Observer
import com.braderio.voicegpt.ui.login.FirebaseUIActivity

class SplashFinishedObserver(
    private val context: Context,
    private val activity: Activity
) : Observer<Boolean?> {

    override fun onChanged(timerFinishedEvent: Boolean?) {
        Log.e("Splash","---timerFinishedEvent---")
        context.startActivity(Intent(context, FirebaseUIActivity::class.java))
        activity.finish()
    }
}
