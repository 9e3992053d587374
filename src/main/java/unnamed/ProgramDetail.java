/*
 * Serializable file record: id, name, title, content and an operation type, all as strings.
 */
package unnamed;

import java.io.Serializable;

public final class ProgramDetail implements Serializable {
    private static final long serialVersionUID = 7103588586052480752L;
    public String fileId;
    public String title;
    public String content;
    public String operType;
    public String fileName;
}
