// Stand-in for play-services-basement's StringResourceValueReader package lookup under a renamed
// name: the package that holds the app's resources.
package app.util;

import android.content.Context;

public final class DefaultAppIdProvider {
    private DefaultAppIdProvider() {}

    public static String resourcePackageName(Context context) {
        return context.getPackageName();
    }
}
