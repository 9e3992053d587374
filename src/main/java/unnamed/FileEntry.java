/*
 * Pairs a file with an int type code, both public and mutable.
 */
package unnamed;

import java.io.File;

public final class FileEntry {
    public File file;
    public int type;
}
