/*
 * Holds the shared FirebaseRemoteConfig instance, fetch settings with a one-hour minimum interval,
 * and a LiveData flag for forcing an update. The settings only take effect once they are applied
 * to `remoteConfig` before fetching.
 */
package com.braderio.voicegpt.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class HomeViewModel : ViewModel() {
    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    val remoteConfigSettings: FirebaseRemoteConfigSettings
    // Set from the fetched forceUpdateVersionCode (HomeScreen); nothing shows it yet.
    val showForceUpdate = MutableLiveData<Boolean>()

    init {
        // 3600 seconds is one hour; fetches inside that window are served from Remote Config's
        // cached values.
        remoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
    }
}
