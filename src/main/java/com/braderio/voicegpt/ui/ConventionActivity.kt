/*
 * Shows one Compose screen, chosen by the launching intent's home_intent_topic extra, inside the
 * app theme on a full-size primary-colored surface. The home_intent_param integer goes only to the
 * writing, business and language graphs. Any topic that matches no known name, null included,
 * opens the conversation route with that topic.
 */
package com.braderio.voicegpt.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import app.chat3.ConversationRoute
import app.ui.common.BusinessNavHost
import app.ui.home.AppNavHost
import app.ui.settings.AppTheme
import app.ui.settings.VoiceSettingScreen
import app.ui.settings.PrivacyPolicyScreen
import app.ui.settings.TermsOfServiceScreen
import app.ui.writing.navGraph
import dagger.hilt.android.AndroidEntryPoint
import subscribe.subscribeScreen

@AndroidEntryPoint
class ConventionActivity: ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme.Theme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colors.primary
                ) {
                    // Only an Activity context has a window. setDecorFitsSystemWindows(true) keeps
                    // content inside the system bars, and both bar colors are set to the theme's
                    // primary color on every recomposition of this block.
                    LocalContext.current.apply {
                        if (this is Activity) {
                            window?.apply {
                                WindowCompat.setDecorFitsSystemWindows(this, true)
                                statusBarColor = MaterialTheme.colors.primary.toArgb()
                                navigationBarColor = MaterialTheme.colors.primary.toArgb()
                            }
                        }
                    }
                    val topic = intent.getStringExtra("home_intent_topic")
                    // getIntExtra returns the default 0 when the extra is missing, so a
                    // Home_Writing launch without a param calls navGraph(0).
                    val params = intent.getIntExtra("home_intent_param",0)
                    System.out.println("topic:$topic  params:$params")
                    // Topics are matched exactly, case included. Home_Subscribe passes null to
                    // subscribeScreen.
                    if ( topic =="Voice_Setting") VoiceSettingScreen()
                    else if (topic =="Privacy_Policy") PrivacyPolicyScreen()
                    else if (topic =="Term_of_service") TermsOfServiceScreen()
                    else if (topic =="Home_Writing") navGraph(params)
                    else if (topic =="Home_Business") BusinessNavHost(params)
                    else if (topic =="Home_Subscribe") subscribeScreen(null)
                    else if (topic =="Home_Lang") AppNavHost(params)
                     else ConversationRoute(topic)
                }
            }
        }
    }
}
