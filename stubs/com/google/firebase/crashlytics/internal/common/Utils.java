// Stand-in for Crashlytics' internal Utils (firebase-crashlytics internals): the static lambdas
// of callTask that CallbackTask calls.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class Utils {
    /** callTask body: runs the callable's task and copies its outcome into tcs. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void e(Callable callable, Executor executor, TaskCompletionSource tcs) {
        try {
            ((Task<Object>) callable.call()).continueWith(executor, task -> {
                if (task.isSuccessful()) {
                    tcs.setResult(task.getResult());
                } else if (task.getException() != null) {
                    tcs.setException(task.getException());
                }
                return null;
            });
        } catch (Exception e) {
            tcs.setException(e);
        }
    }
}
