// Stand-in for firebase-components' RestrictedComponentContainer (not on the class path): a
// container that hands out only the declared dependencies.
package components;

import java.util.Map;

public class RestrictedContainer implements Container {
    private final Map<Class<?>, Object> allowed;

    public RestrictedContainer(Map<Class<?>, Object> allowed) {
        this.allowed = allowed;
    }

    @Override
    public <T> T get(Class<T> type) {
        if (!allowed.containsKey(type)) {
            throw new IllegalArgumentException("Attempting to request an undeclared dependency " + type + ".");
        }
        return type.cast(allowed.get(type));
    }
}
