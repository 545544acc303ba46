// Stand-in for androidx.core's ObjectsCompat.equals under a renamed name.
package app.objects;

import java.util.Objects;

public final class PackageNameMatcher {
    private PackageNameMatcher() {}

    public static boolean matches(String a, String b) {
        return Objects.equals(a, b);
    }
}
