// Stand-in for Crashlytics' SessionReportingCoordinator (firebase-crashlytics internals): its
// report-sent callback, the static lambda TaskAdapter calls.
package com.google.firebase.crashlytics.internal.common;

import android.util.Log;
import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;

public class SessionReportingCoordinator {
    public final List<Object> sentReports = new ArrayList<>();

    public static Object a(SessionReportingCoordinator coordinator, Task<?> task) {
        if (task.isSuccessful()) {
            // Keeps the sent report in a list, where Crashlytics deletes its finalized report
            // file.
            coordinator.sentReports.add(task.getResult());
            Log.d("FirebaseCrashlytics", "Crashlytics report successfully enqueued to DataTransport");
            return true;
        }
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        return false;
    }
}
