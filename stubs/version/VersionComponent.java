// Stand-in for firebase-common's LibraryVersionComponent (not on the class path): its
// VersionExtractor, which reads one version string from the Context.
package version;

import android.content.Context;

public final class VersionComponent {
    private VersionComponent() {}

    public interface Extractor {
        String extract(Context context);
    }
}
