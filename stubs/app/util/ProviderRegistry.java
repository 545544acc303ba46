// Stand-in for play-services-measurement's flag-supplier registry under a renamed name.
package app.util;

import java.util.ArrayList;
import java.util.List;

public final class ProviderRegistry {
    private ProviderRegistry() {}

    public static final List<Object> providers = new ArrayList<>();
}
