package app.util

import android.content.Context
import android.content.Intent

object CommonComposables {
    /** Opens the subscribe screen: ConventionActivity with the topic "Home_Subscribe". */
    fun launchPremium(context: Context) {
        val intent = Intent().setClassName(context, "com.braderio.voicegpt.ui.ConventionActivity")
        intent.putExtra("home_intent_topic", "Home_Subscribe")
        context.startActivity(intent)
    }
}
