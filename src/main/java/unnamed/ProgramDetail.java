package unnamed;

import java.io.Serializable;

public final class ProgramDetail implements Serializable {
    private static final long serialVersionUID = 7103588586052480752L;
    public String vodId;
    public String vodName;
    public String vodUrl;
    public String duration;
    public String coverUrl;
}
