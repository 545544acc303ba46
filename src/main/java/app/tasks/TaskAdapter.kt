/*
 * Bundles three unrelated callbacks on one object, and each casts the owner to the type it needs,
 * so the owner must match the callback in use. The database function clears dropped-event rows and
 * stamps the metrics upload time. The completion listener starts FirebaseUIActivity and finishes
 * the current activity. The continuation hands its task to a static coordinator method.
 */
package app.tasks

import android.app.Activity
import android.content.Intent
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.braderio.voicegpt.ui.login.FirebaseUIActivity
import persistence.EventStore

class TaskAdapter(private val owner: Any) : EventStore.Function<Any, Any?>, Continuation<Any?, Any?>, OnCompleteListener<Any?> {
    override fun apply(obj: Any): Any? {
        val eventStore = owner as SQLiteEventStore
        val db = obj as android.database.sqlite.SQLiteDatabase
        db.compileStatement("DELETE FROM log_event_dropped").execute()
        // The wall-clock time is concatenated straight into the SQL text as a number, not bound as
        // a parameter.
        db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + (eventStore.wallClock.time)).execute()
        return null
    }

    override fun onComplete(task: Task<Any?>) {
        val ctx = owner as android.content.Context
        ctx.startActivity(Intent(ctx, FirebaseUIActivity::class.java))
        (ctx as Activity).finish()
    }

    override fun then(task: Task<Any?>): Any? {
        val coordinator = owner as com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
        return com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator.a(coordinator, task)
    }
}
