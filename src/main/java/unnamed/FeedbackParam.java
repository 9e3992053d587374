package unnamed;

import java.io.Serializable;

/**
 * The Feedback text and the terminal that sends it.
 */
public final class FeedbackParam implements Serializable {
    private static final long serialVersionUID = 1L;
    public String content;
    public String terminalOs;
    public String terminalType;
}
