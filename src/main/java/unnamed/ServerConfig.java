package unnamed;

public final class ServerConfig {
    public static String username;
    public static String imsi;
    public static String encryptedPassword;
    public static String password;
    public static String serviceUrl = "http://203.0.113.10/ws/services/GEForMcu";
    public static String deviceId;
    public static String sessionKey;
    public static String clientVersion;
    public static int appId;

    public static void resetConfig() {
        serviceUrl = "http://203.0.113.10/ws/services/GEForMcu";
        password = null;
        username = null;
        imsi = null;
        encryptedPassword = null;
    }

    public static String resolvePassword() {
        if (StringUtils2.isNotBlank(password)) {
            return password;
        } else {
            return Md5Util.md5(encryptedPassword);
        }
    }
}
