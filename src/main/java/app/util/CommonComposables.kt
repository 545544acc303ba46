package app.util

import android.content.Context
import android.content.Intent
import com.braderio.voicegpt.ui.ConventionActivity

object CommonComposables {
    /** Opens the subscribe screen: ConventionActivity with the topic "Home_Subscribe". */
    fun launchPremium(context: Context) {
        val intent = Intent(context, ConventionActivity::class.java)
        intent.putExtra("home_intent_topic", "Home_Subscribe")
        context.startActivity(intent)
    }
}
