/*
 * Plain serializable holder of a return message and a numeric status.
 */
package unnamed;

import java.io.Serializable;

/**
 * SetImageEncodeParam reply.
 */
public final class PlayerState implements Serializable {
    private static final long serialVersionUID = 1L;
    public String retMsg;
    public int status;
}
