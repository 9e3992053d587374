package unnamed;

import java.io.Serializable;

public final class UserProfile implements Serializable {
    private static final long serialVersionUID = -1622558307785087673L;
    public String phone;
    public String email;
    public String userId;
    public String address;
    public String userName;
}
