// Stand-in for Firebase Remote Config (not served here): the remote values are the app's settings
// file (settings.properties, as AppConfig reads it); a fetch activates them.
package com.google.firebase.remoteconfig

import app.config.AppConfig
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Properties

class FirebaseRemoteConfig private constructor() {
    private val active = Properties()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    /** Completes with true when the fetched values changed the active ones. */
    fun fetchAndActivate(): Task<Boolean> {
        val changed = active != AppConfig.settings
        active.putAll(AppConfig.settings)
        return Tasks.forResult(changed)
    }

    fun getString(key: String): String = active.getProperty(key, "")

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    fun getBoolean(key: String): Boolean = getString(key).toBoolean()

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
