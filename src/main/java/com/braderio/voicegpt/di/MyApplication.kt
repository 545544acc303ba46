/*
 * At process start, stores the application in a static holder, turns Crashlytics collection on and
 * gives the recorder the application context.
 */
package com.braderio.voicegpt.di

import android.app.Application
import android.content.Context
import app.recorder.IdealRecorder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class MyApplication:Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCrashlyticsCollectionEnabled(true)
        IdealRecorder.getInstance().context = applicationContext
    }
    companion object ApplicationContextHolder {
        lateinit var instance: MyApplication
            private set
        /**
         * Fails with UninitializedPropertyAccessException if called before onCreate has set
         * instance.
         */
        fun getAppContext(): Context {
            return instance.applicationContext
        }
    }
}
