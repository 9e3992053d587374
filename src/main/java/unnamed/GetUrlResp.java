package unnamed;

import java.io.Serializable;

/**
 * GetVauUrl reply: the stream URL and the "host:port" of PTZ and talk.
 */
public final class GetUrlResp implements Serializable {
    private static final long serialVersionUID = 1L;
    public String videoPlayUrl;
    public String ptzUrl;
    public String audioUrl;
    public int status;
}
