// Stand-in for the BiConsumer Remote Config hands parameter values to (renamed package).
package config;

import com.google.firebase.remoteconfig.internal.ConfigContainer;

public interface ConfigSource {
    void accept(String key, ConfigContainer container);
}
