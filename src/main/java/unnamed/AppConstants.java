/*
 * Gathers the app's fixed values in one final class: package name and content-provider authority,
 * database name and version, build flags, three share messages, Android resource type names, media
 * file extensions, numbered kind, mode, play-state and error codes, and a single mutable static
 * flag.
 */
package unnamed;

public final class AppConstants extends BaseConfig {

	public static final String PACKAGE_NAME = "com.ixvelor.android.surfingeyes";


	public static final String DB_NAME = "yourDbName.db";
	public static final int DB_VERSION = 9;
	public static final boolean DEBUG_MODE = true;
	public static final boolean RELEASE_FLAG = false;
	public static final String APP_VERSION = "surfingeyes-2.3.0";
	public static final int VERSION_CODE = 0;
	public static final String SHARE_TEXT_A = "手机看店，人在外，家就在身边。安卓客户端下载地址：http://t.cn/zTBilMG  苹果客户端下载地址：http://t.cn/zHGTSsn";
	public static final String SHARE_TEXT_B = "翼眼——人在外，家就在身边；人在家，世界就在眼前。客户端下载地址：http://t.cn/z8getnu";
	public static final String SHARE_TEXT_C = "翼眼，人在外，家就在身边；人在家，世界就在眼前。手机客户端下载地址：http://t.cn/8F9WRxL 更多信息请访问http://t.cn/zTGW0yN";
	/**
	 * Built by appending a suffix to PACKAGE_NAME, so renaming the package also changes this
	 * authority, which must stay equal to the authority the provider is declared with.
	 */
	public static final String PROVIDER_AUTHORITY = PACKAGE_NAME + ".PROVIDER_AUTHORITY2";
	public static final String LAYOUT_TYPE = "layout";
	public static final String ID_TYPE = "id";
	public static final String DRAWABLE_TYPE = "drawable";
	public static final String STRING_TYPE = "string";
	public static final String STYLE_TYPE = "style";
	/**
	 * Computed once, when this class is first initialized, by calling
	 * ServerConfig.defaultServiceUrl(); later changes behind that call are not seen here.
	 */
	public static final String SERVICE_URL = ServerConfig.defaultServiceUrl();
	public static final String EXT_JPG = ".jpg";
	public static final String EXT_3GP = ".3gp";
	public static final String EXT_MOV = ".mov";
	public static final int KIND_1 = 1;
	public static final int KIND_2 = 2;
	public static final int KIND_3 = 3;
	public static final int KIND_4 = 4;
	public static final int KIND_5 = 5;
	public static final int KIND_6 = 6;
	public static final int KIND_7 = 7;
	public static final int KIND_8 = 8;
	public static final int MODE_1 = 1;
	public static final int MODE_2 = 2;
	public static final int MODE_3 = 3;
	public static final int MODE_4 = 4;
	public static final int MODE_5 = 5;
	public static final int MODE_6 = 6;
	public static final int MODE_7 = 7;
	public static final int MODE_8 = 8;
	public static final int ERROR_CODE_A = 100021;
	public static final int ERROR_CODE_B = 100023;
	public static final int ERROR_CODE_C = 100013;
	public static final int PLAY_STATE_1 = 1;
	public static final int PLAY_STATE_2 = 2;
	public static final int SPECIAL_CODE = 10086;
	public static final int MAX_RETRY = 7;
	/**
	 * The only field here that is not final, so any code can change it at run time; it starts as
	 * false.
	 */
	public static boolean isRunning = false;

}
