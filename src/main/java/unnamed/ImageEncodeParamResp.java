/*
 * Holds the reply listing a device's quality items and audio flag, with a status code and message.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * GetImageEncodeParam reply.
 */
public final class ImageEncodeParamResp implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<QualityItem> paramList;
    public String audioFlag;
    public String retMsg;
    public int status;
}
