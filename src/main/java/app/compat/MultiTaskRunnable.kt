/*
 * Runs one of several unrelated jobs as a single Runnable, chosen by taskType, with carrier cast
 * to the type that job needs. Type 0 recreates an Activity, trying a reflective route on Android
 * versions below 28 and falling back to plain recreate. Type 1 loads an emoji font, reports the
 * result through the carrier and then calls its b method. Type 2 throws, and any other value hands
 * the carrier to FirestoreClient.c. A carrier of the wrong type for the chosen taskType fails at
 * its cast with a ClassCastException.
 */
package app.compat

import android.app.Activity
import android.os.Build
import com.google.firebase.firestore.core.FirestoreClient
import host.TaskHost
import androidx.core.graphics.TypefaceCompat
import androidx.core.graphics.TypefaceCompatUtil
import androidx.emoji2.text.MetadataRepo
import androidx.tracing.Trace

class MultiTaskRunnable(
    val carrier: Any,
    val taskType: Int
) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                val activity = carrier as Activity
                // A finishing Activity is left alone and nothing is recreated.
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    var recreated = false
                    // API 28 and up goes straight to the platform recreate; lower versions try the
                    // reflective route first.
                    if (sdk >= 28) {
                        activity.recreate()
                        recreated = true
                    } else {
                        val needsRelaunch = sdk == 26 || sdk == 27
                        val relaunchMethod = ActivityRecreateCompat.relaunchMethod
                        // Reflection runs only if at least one of the two stop methods exists and,
                        // on 26 and 27, relaunchMethod exists too; for example, SDK 27 with
                        // relaunchMethod null skips this block, recreated stays false and the
                        // plain recreate at the end runs.
                        if (!(needsRelaunch && relaunchMethod == null ||
                                    ActivityRecreateCompat.stopMethod == null &&
                                    ActivityRecreateCompat.legacyStopMethod == null)
                        ) {
                            try {
                                // The main-thread field is read only when a token exists; if
                                // either value is null, recreated stays false and the plain
                                // recreate below runs instead.
                                val token = ActivityRecreateCompat.tokenField.get(activity)
                                val thread =
                                    if (token != null) ActivityRecreateCompat.mainThreadField.get(activity) else null
                                if (token != null && thread != null) {
                                    val application = activity.application
                                    val callbacks = ActivityRecreateCompat.RecreationCallbacks(activity)

                                    application.registerActivityLifecycleCallbacks(callbacks)

                                    val handler = ActivityRecreateCompat.mainHandler
                                    handler.post(
                                        ReflectionRetryRunnable(callbacks, token)
                                    )

                                    try {
                                        if (needsRelaunch) {
                                            // The guard above makes relaunchMethod non-null here;
                                            // the reflected call gets thread as its receiver, then
                                            // the token followed by fixed null, zero and false
                                            // arguments in that order.
                                            relaunchMethod.invoke(
                                                thread, token, null, null, 0, false, null, null, false, false
                                            )
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        // Posted from a finally block, so the application and
                                        // callbacks reach LifecycleCallbackRegistrar even when the
                                        // relaunch or recreate throws.
                                        handler.post(
                                            LifecycleCallbackRegistrar(
                                                application, callbacks
                                            )
                                        )
                                    }
                                    // Reached only if nothing above threw; any Throwable lands in
                                    // the catch, leaves recreated false and leads to the plain
                                    // recreate.
                                    recreated = true
                                }
                            } catch (t: Throwable) {
                                // falls back to a plain recreate below
                            }
                        }
                    }
                    if (!recreated) {
                        activity.recreate()
                    }
                }
            }

            1 -> {
                val loader = carrier as androidx.emoji2.text.l_2.b_2
                // The null check on loader.h is made under the loader.d lock; when it is null the
                // job ends before any font work, and loader.b() is not called.
                synchronized(loader.d) {
                    if (loader.h == null) {
                        return
                    }
                }
                try {
                    val fontEntry = loader.d()
                    val resultCode = fontEntry.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.d) {
                        }
                    }
                    // Only result code 0 continues; a code of 1, for example, throws with a
                    // message ending in (1), and the catch below passes that exception to
                    // loader.h's a method.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. (" + resultCode + ")")
                    }
                    val metadataRepo = try {
                        // The two trace sections nest, and each endSection sits in a finally, so
                        // begin and end calls stay paired even when typeface building or repo
                        // creation throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val tf = TypefaceCompat.createFromFontInfo(
                            loader.a, null, arrayOf(fontEntry), 0
                        )
                        // The font file is memory-mapped from the same fontEntry uri that built
                        // the typeface; a null typeface or a null buffer sends the job to the
                        // failure path with one shared message.
                        val buffer = TypefaceCompatUtil.mmap(loader.a, null, fontEntry.uri)
                        if (buffer == null || tf == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            MetadataRepo.create(tf, buffer)
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // loader.h is read again under the lock because it may have changed since the
                    // first check; the safe call skips reporting when it is now null.
                    synchronized(loader.d) {
                        val initCallback = loader.h
                        initCallback?.b(metadataRepo)
                    }
                    // loader.b() runs after reporting on both the success and failure paths,
                    // outside the lock.
                    loader.b()
                } catch (t: Throwable) {
                    synchronized(loader.d) {
                        val initCallback = loader.h
                        initCallback?.a(t)
                    }
                    loader.b()
                }
            }

            2 -> {
                carrier as TaskHost
                // This task always fails with a NullPointerException.
                throw NullPointerException()
            }

            else -> FirestoreClient.c(carrier as FirestoreClient)
        }
    }
}
