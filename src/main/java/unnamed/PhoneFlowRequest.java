/*
 * Plain serializable holder of an app key and a phone number.
 */
package unnamed;

import java.io.Serializable;

/**
 * QueryFlow input.
 */
public final class PhoneFlowRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    public String appKey;
    public String phoneNum;
}
