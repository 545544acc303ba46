// Stand-in for okio's ForwardingFileSystem under its obfuscated name (pa.t): the system file
// system.
package pa;

import okio.FileSystem;

public class t extends k_2 {
    public t() {
        super(FileSystem.SYSTEM);
    }
}
