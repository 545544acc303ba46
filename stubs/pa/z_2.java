// Stand-in for okio's Path under its obfuscated name (pa.z), over the real okio.Path.
package pa;

import okio.Path;

public final class z_2 {
    public final Path path;

    public z_2(Path path) {
        this.path = path;
    }

    public z_2 resolve(String child) {
        return new z_2(path.resolve(child));
    }

    @Override
    public String toString() {
        return path.toString();
    }
}
