/*
 * Serializable holder of request fields that callers set directly; any field left unset stays 0 or
 * null.
 */
package unnamed;

import java.io.Serializable;

/**
 * GetVauUrl input.
 */
public final class StreamUrlRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    public String mcuIp;
    public String mpId;
    public int netType;
    public int playMethod;
    public int streamingType;
}
