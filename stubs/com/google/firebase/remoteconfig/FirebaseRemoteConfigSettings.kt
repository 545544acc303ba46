// Stand-in for Firebase Remote Config's settings (not served here). The stand-in reads a local
// file, so the minimum fetch interval throttles nothing.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        fun setMinimumFetchIntervalInSeconds(seconds: Long) = this

        fun build() = FirebaseRemoteConfigSettings()
    }
}
