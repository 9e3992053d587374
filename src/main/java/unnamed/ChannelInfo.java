/*
 * Serializable record of a channel's id, code and name, held in public fields.
 */
package unnamed;

import java.io.Serializable;

public final class ChannelInfo implements Serializable {
    private static final long serialVersionUID = 2335498206798928687L;
    public String channelId;
    public String channelCode;
    public String channelName;
}
