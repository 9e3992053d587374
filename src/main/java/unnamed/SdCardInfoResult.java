package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * getSDCardInfo reply: one entry per disk (available, capacity, number, status).
 */
public final class SdCardInfoResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public int status;
    public String message;
    public List<SerializedQuad> sdCardList;
}
