// Stand-in for androidx.core's ActivityRecreator last posted step under a renamed name:
// unregisters the recreation callbacks.
package app.compat;

import android.app.Application;

public final class LifecycleCallbackRegistrar implements Runnable {
    private final Application application;
    private final ActivityRecreateCompat.RecreationCallbacks callbacks;

    public LifecycleCallbackRegistrar(Application application, ActivityRecreateCompat.RecreationCallbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
