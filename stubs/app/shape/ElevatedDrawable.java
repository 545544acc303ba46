// Stand-in for Material Components' MaterialShapeDrawable under a renamed name: the elevation
// state ScopeUtils.updateParentElevation reads and writes.
package app.shape;

public class ElevatedDrawable {
    public final State state = new State();
    public float z;

    /** Recomputes the drawn elevation from the own and the parents' elevation. */
    public void refreshElevation() {
        z = state.parentElevation + state.elevation;
    }

    public static class State {
        public Overlay overlay;
        public float parentElevation;
        public float elevation;
    }

    /** ElevationOverlayProvider: whether the overlay colour is applied. */
    public static class Overlay {
        public boolean enabled;
    }
}
