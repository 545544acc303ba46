// Stand-in for androidx.core's AppOpsManagerCompat / ContextCompat internals under a renamed name.
package app.compat;

import android.app.AppOpsManager;
import android.content.Context;

public final class PermissionHelper {
    private PermissionHelper() {}

    public static String permissionToOp(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }

    public static int noteProxyOpNoThrow(AppOpsManager manager, String op, String proxiedPackageName) {
        return manager.noteProxyOpNoThrow(op, proxiedPackageName);
    }
}
