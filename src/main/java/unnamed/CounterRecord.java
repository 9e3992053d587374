/*
 * Serializable holder for a single public integer count.
 */
package unnamed;

import java.io.Serializable;

public final class CounterRecord implements Serializable {
    private static final long serialVersionUID = 8552464219391322293L;
    public int count;
}
