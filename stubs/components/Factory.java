// Stand-in for firebase-components' ComponentFactory (not on the class path).
package components;

public interface Factory {
    Object create(Container container);
}
