// Stand-in for firebase-components' ComponentContainer (not on the class path): what a component
// factory reads its dependencies from.
package components;

public interface Container {
    <T> T get(Class<T> type);
}
