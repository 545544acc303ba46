// Stand-in for okio's FileSystem under its obfuscated name (pa.k), over a real okio.FileSystem.
package pa;

import java.io.IOException;
import okio.FileSystem;

public abstract class k_2 {
    protected final FileSystem fs;

    protected k_2(FileSystem fs) {
        this.fs = fs;
    }

    public boolean exists(z_2 file) throws IOException {
        return fs.exists(file.path);
    }

    public void createDirectories(z_2 dir) throws IOException {
        fs.createDirectories(dir.path);
    }

    public void delete(z_2 file) throws IOException {
        fs.delete(file.path, false);
    }

    public void atomicMove(z_2 source, z_2 target) throws IOException {
        fs.atomicMove(source.path, target.path);
    }

    public long size(z_2 file) throws IOException {
        okio.FileMetadata metadata = fs.metadataOrNull(file.path);
        Long size = metadata == null ? null : metadata.getSize();
        return size == null ? 0L : size;
    }
}
