// Stand-in for androidx.core's ActivityRecreator first posted step under a renamed name: hands the
// activity token to the callbacks.
package app.compat;

public final class ReflectionRetryRunnable implements Runnable {
    private final ActivityRecreateCompat.RecreationCallbacks callbacks;
    private final Object token;

    public ReflectionRetryRunnable(ActivityRecreateCompat.RecreationCallbacks callbacks, Object token) {
        this.callbacks = callbacks;
        this.token = token;
    }

    @Override
    public void run() {
        callbacks.currentlyRecreatingToken = token;
    }
}
