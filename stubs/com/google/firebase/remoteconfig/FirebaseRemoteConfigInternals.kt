// Stand-in for two private lambdas of Firebase Remote Config's FirebaseRemoteConfig (obfuscated
// e and a, reached by KeyTypeHelper and ViewStateHelper), kept apart from the public stand-in
// class: once the defaults are stored or a fetch has answered, the task completes with no value.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler

/** setDefaultsAsync's continuation after the defaults container is stored. */
fun FirebaseRemoteConfig.Companion.e(container: ConfigContainer): Task<Void?> = Tasks.forResult(null)

/** fetch's continuation after the fetch response arrived. */
fun FirebaseRemoteConfig.Companion.a(response: ConfigFetchHandler.FetchResponse): Task<Void?> = Tasks.forResult(null)
