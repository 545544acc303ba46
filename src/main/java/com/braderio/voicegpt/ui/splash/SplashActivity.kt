/*
 * Starts the splash screen by handing Compose the content lambda held in SplashLambdas.themeLambda
 * when the activity is created.
 */
package com.braderio.voicegpt.ui.splash

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.ComponentActivity
import splash.SplashLambdas

class SplashActivity: ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = SplashLambdas.themeLambda)
    }
}
