// Stand-in for Hilt's GeneratedComponentManager under a renamed name: holds a component.
package app.di;

public interface ComponentHolder {
    Object component();
}
