// Stand-in for play-services-basement's Preconditions under a renamed name: the null check.
package app.checks;

public final class ContextChecker {
    private ContextChecker() {}

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
