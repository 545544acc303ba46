/*
 * Hosts the Compose UI by calling `toggleContent()` in `setContent`, and intercepts back presses
 * so the app exits only after two presses less than 2000 ms apart. The first press shows a toast
 * and records its time; a second press inside the window finishes the activity and ends the
 * process.
 */
package com.braderio.voicegpt.ui.home

import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent

import ui.BaseActivity

import com.braderio.voicegpt.R

import kotlin.system.exitProcess

class MainActivity : BaseActivity() {
    // the tag for log
    private val tag = "MainActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with `this` as lifecycle owner ties the callback to the activity's
        // lifecycle. `backPressCallback` is declared further down but is already set here, because
        // property initializers run during construction, before `onCreate`.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        Log.e(tag, "FLAVOR :voiceGPT")
        setContent {
            // run the app
            toggleContent()
        }
    }

    // time stamp of back press
    private var lastBackPressTime: Long = -1L
    // a callback to test if exit
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val currentTime = System.currentTimeMillis()

            // -1 means no earlier press. For example, presses at 10000 and 11500 ms are 1500
            // apart, so the app exits. A press at 12500 after one at 10000 is 2500 apart, so it
            // shows the toast again and restarts the window.
            if (lastBackPressTime != -1L && currentTime - lastBackPressTime < 2000) {
                finish()
                // Runs right after `finish()` and terminates the whole process, not just this
                // activity.
                exitProcess(0)
            } else {
                // show a toast
                Toast.makeText(this@MainActivity, R.string.press_to_exit, Toast.LENGTH_SHORT).show()
                lastBackPressTime = currentTime
            }

        }
    }

}
