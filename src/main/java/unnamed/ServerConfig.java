package unnamed;

public final class ServerConfig {
    /**
     * The platform server's address, "host" or "host:port": a setting. It is read from the system
     * property "surfingeyes.server" (runs and tests point it at the stand-in on this machine, e.g.
     * 127.0.0.1:18080); without it, the address the app was made for. The service URL, the help
     * page and the talk socket derive from it.
     */
    public static String serverAddress = System.getProperty("surfingeyes.server", "203.0.113.10");
    public static String username;
    public static String imsi;
    public static String encryptedPassword;
    public static String password;
    public static String serviceUrl = defaultServiceUrl();
    public static String pushUserId;
    public static String loginClientVersion;
    public static String pushChannelId;
    public static int loginMode;

    /** The host part of serverAddress; the talk socket connects to it on port 3334. */
    public static String serverHost() {
        return serverAddress.replaceFirst(":\\d+$", "");
    }

    /** The server's web root, e.g. serverUrl() + "/download/help.html" is the help page. */
    public static String serverUrl() {
        return "http://" + serverAddress;
    }

    /** The web service the requests go to until a login names another. */
    public static String defaultServiceUrl() {
        return serverUrl() + "/ws/services/GEForMcu";
    }

    public static void resetConfig() {
        serviceUrl = defaultServiceUrl();
        password = null;
        username = null;
        imsi = null;
        encryptedPassword = null;
    }

    public static String resolvePassword() {
        if (StringUtils.isNotBlank(password)) {
            return password;
        } else {
            return Md5Util.md5(encryptedPassword);
        }
    }
}
