// Stand-in for transport-runtime's mapping function type (Crashlytics' report transform).
package mapping;

public final class Mapper {
    private Mapper() {}

    public interface Function {
        Object apply(Object input);
    }
}
