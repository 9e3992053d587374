/*
 * Plain serializable holder of a numeric status and a response message.
 */
package unnamed;

import java.io.Serializable;

/**
 * PreAcceptance reply.
 */
public final class PreAcceptanceMessage implements Serializable {
    private static final long serialVersionUID = 1L;
    public int status;
    public String respMsg;
}
