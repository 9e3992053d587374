/*
 * Static Android helpers: bitmap conversion, size and duration formatting, device and network
 * queries, Triple DES encryption to hex, building a PTZ SIP INFO request, Wi-Fi and mobile traffic
 * counters kept in shared preferences, toasts, and recursive file and directory copy and delete.
 * The traffic methods all go through getPreferences, which uses appContext once setAppContext,
 * init or initStatistics has stored it, and otherwise falls back to MainFrontActivity.instance.
 * updateTrafficStats rolls the day and month keys over before adding bytes, so stored counters
 * catch up only on the first call of a new day. Most members after the later block comment just
 * forward to earlier ones under other names.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.MainFrontActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class CommonUtils {
	/**
	 * Context used to reach the preferences; set by setAppContext, init or initStatistics, or
	 * filled lazily by getPreferences with the application context of MainFrontActivity.instance.
	 */
	public static Context appContext;
	
	/**
	 * 20 × 1024 × 1024 = 20,971,520 bytes; the L suffix keeps the product in long arithmetic.
	 */
	private static final long maxCacheBytes = 20L * 1024 * 1024;//20M
	
	/**
	 * Text of the latest logged failure from copyDirectory or copyFile; a later success leaves it
	 * unchanged.
	 */
	private static String lastMessage = "";

	/**
	 * A BitmapDrawable hands back its own backing bitmap, not a copy; a NinePatchDrawable is
	 * rendered at its intrinsic size into a new bitmap; any other Drawable type yields null.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = null;
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			bitmap = bitmapDrawable.getBitmap();
		} else if (drawable instanceof NinePatchDrawable) {
			// Translucent nine-patches need the alpha channel of ARGB_8888; opaque ones use the
			// smaller RGB_565.
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), 
					drawable.getIntrinsicHeight(), 
					drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 
					: Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);
			// draw paints into the drawable's bounds, so they are set to the new bitmap's full
			// size first.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), 
					drawable.getIntrinsicHeight());
			drawable.draw(canvas);
		}
		return bitmap;
	}

	/**
	 * Decodes the whole array; BitmapFactory returns null when the bytes are not a decodable
	 * image.
	 */
	private static Bitmap bytesToBitmap(byte[] bytes) {
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	private static Drawable scaleDrawable(Drawable drawable, float px, float py) {
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		Bitmap oldbmp = drawableToBitmap(drawable); 
		Matrix matrix = new Matrix();
		matrix.postScale(0, 5, 0, 5);
		Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix,true); 
		return new BitmapDrawable(oldbmp); 
	}

	/**
	 * 获取屏幕参数
	 */
	public static DisplayMetrics getDisplayMetrics(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics(); 
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}
	
	/**
	 * 判断外部存储是否可用
	 */
	public static boolean isStorageAvailable() {
		// True only when the volume is mounted and StatFs reports free space; getAvailableBytes
		// yields 0 on any StatFs error, so an unreadable root counts as unavailable.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) 
				&& getAvailableBytes(Environment.getExternalStorageDirectory().getAbsolutePath()) > 0;
	}
	
	/**
	 * 格式化字节大小
	 */
	public static String formatSize(float size){
		// Uses the largest unit whose value is strictly above 1 and rounds half-up to one decimal:
		// 1536 gives 1.5 KB, so "1.5KB"; 3145728 gives "3.0MB"; exactly 1024 gives 1.0 KB, which
		// is not above 1, so "1024.0B".
		float size_MB = size/1024/1024;
		float size_KB = size/1024;
		if(size_MB>1){
			BigDecimal mb = new BigDecimal(Double.toString(size_MB));
			return mb.setScale(1, BigDecimal.ROUND_HALF_UP)+"MB";
		}else if(size_KB>1){
			BigDecimal mb = new BigDecimal(Double.toString(size_KB));
			return mb.setScale(1, BigDecimal.ROUND_HALF_UP)+"KB";
		}else{
			BigDecimal mb = new BigDecimal(Double.toString(size));
			return mb.setScale(1, BigDecimal.ROUND_HALF_UP)+"B";
		}
	}

	/**
	 * 格式化媒体时长
	 */
	public static String formatDuration(int position) {
		// position is in seconds; minutes are never folded into hours: 125 gives "02:05", 3725
		// gives "62:05".
		int seconds2 = position % 60;
		int minutes2 = position / 60;
		String str = String.valueOf(minutes2);
		if(minutes2<10){
			str = "0"+ minutes2;
		}
		if(seconds2<10){
			return str+":0"+seconds2;
		}else{
			return str+":"+seconds2;
		}
	}
	
	/**
	 * 判断是否有摄像头
	 */
	public static boolean hasCamera(Context context) {
		PackageManager pckManager = context.getPackageManager();
		return pckManager.hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}

	/**
	 * getLine1Number reads from the SIM and needs phone-state permission; it can return null or an
	 * empty string.
	 */
	private static String getPhoneNumber(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getLine1Number();
	}

	public static String getSubscriberId2(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
	}

	/**
	 * 按DESede算法对字符串进行加密
	 */
	public static String encryptDESede(String sourceText, String desKey) 
			throws UnsupportedEncodingException, InvalidKeyException, 
			NoSuchAlgorithmException, 
			BadPaddingException, IllegalBlockSizeException, 
			NoSuchPaddingException {
		// The key is the UTF-8 bytes of desKey placed in a 24-byte array: a 5-byte key fills the
		// first 5 bytes and leaves 19 zeros, and a 30-byte key keeps only its first 24.
		byte[] bytesTmp = new byte[24];
		byte[] bytesTmp1 = desKey.getBytes("UTF-8");
		int temp = bytesTmp.length;
		int temp1 = bytesTmp1.length;
		if (temp > temp1) {
			System.arraycopy(bytesTmp1, 0, bytesTmp, 0, temp1);
		} else {
			System.arraycopy(bytesTmp1, 0, bytesTmp, 0, temp);
		}
		SecretKey deseKey = new SecretKeySpec(bytesTmp, "DESede");
		// Asking for the algorithm name alone leaves the cipher mode and padding to the provider's
		// default.
		Cipher cipher = Cipher.getInstance("DESede");
		cipher.init(Cipher.ENCRYPT_MODE, deseKey);
		byte[] encryptBytes = cipher.doFinal(sourceText.getBytes("UTF-8"));
		// Ciphertext is returned as uppercase hex, two characters per byte, so an 8-byte block
		// gives 16 characters.
		String encryptStr = bytesToHex(encryptBytes);
		return encryptStr;
	}

	/**
	 * 构造云台控制的SIP INFO请求
	 */
	public static String buildPtzRequest(String serverAddress, String userId, String deviceId,
			String opId, String param) {
		// deviceId must have at least 18 characters or substring throws; DestID splits it after
		// the 18th, so a 20-character ID becomes its first 18 characters, "-", then the last 2.
		String devicePrefix = deviceId.substring(0, 18);
		String deviceSuffix = deviceId.substring(18, deviceId.length());
		// serverAddress is expected as host:port; addressParts[1] is the port used in Contact, and
		// an address without a colon throws ArrayIndexOutOfBoundsException there.
		String[] addressParts = serverAddress.split(":");
		String body = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\r\n<Message Verison=\"1.0\">\r\n<IE_HEADER MessageType=\"MSG_PTZ_SET_REQ\" UserID=\""
				+ userId + "\" DestID=\"" + devicePrefix + "-" + deviceSuffix + "\"/>\r\n<IE_PTZ OpId=\"" + opId + "\" Param1=\"" + param
				+ "\" Param2=\"\"/>\r\n</Message>";
		String requestLine = "INFO sip:120000@" + serverAddress + ";MSG_TYPE=MSG_PTZ_REQ SIP/2.0\r\n";
		String via = "Via: SIP/2.0/TCP " + serverAddress + ";branch=z9hG4bK241576964\r\n";
		String from = "From: <sip:" + deviceId + "@120000>;tag=485823092\r\n";
		String to = "To: <sip:" + deviceId + "@120000>\r\n";
		String contact = "Contact: <sip:" + deviceId + "@120000:" + addressParts[1] + ">\r\n";
		// body.length() counts UTF-16 chars, which equals the byte length only while userId,
		// deviceId, opId and param are ASCII; the blank line ends the headers before the XML body.
		String contentLength = "Content-Length: " + body.length() + "\r\n\r\n";
		return requestLine + via + from + to + "Call-ID: 01234567890abcdef\r\nCSeq: 1234 INFO\r\n" + contact
				+ "Max-Forwards: 70\r\nUser-Agent: android_sjkd\r\nExpires: 60\r\nContent-Type: txt/xml\r\n" + contentLength + body;
	}

	/**
	 * Builds the same 24-byte zero-padded or truncated key as encryptDESede.
	 */
	private static byte[] getKeyBytes(String desKey) throws UnsupportedEncodingException {
		byte[] bytesTmp = new byte[24];
		byte[] bytesTmp1 = desKey.getBytes("UTF-8");
		int temp = bytesTmp.length;
		int temp1 = bytesTmp1.length;
		if (temp > temp1) {
			System.arraycopy(bytesTmp1, 0, bytesTmp, 0, temp1);
		} else {
			System.arraycopy(bytesTmp1, 0, bytesTmp, 0, temp);
		}
		return bytesTmp;
	}

	/**
	 * Inverse of bytesToHex: each pair of hex digits becomes one byte, so "0AFF" gives {0x0A,
	 * (byte) 0xFF}; an odd trailing character is dropped and a non-hex pair throws
	 * NumberFormatException.
	 */
	private static byte[] hexToBytes(String hexStr) {
		int length = hexStr.length() / 2;
		byte[] result = new byte[length];
		for (int i = 0; i < length; i++) {
			result[i] = (byte) Integer.valueOf(hexStr.substring(2 * i, 2 * i + 2), 16).intValue();
		}
		return result;
	}

	private static String bytesToHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF turns negative bytes into 0–255, so -1 gives "ff" rather than
			// "ffffffff"; single digits get a leading zero.
			String hex = Integer.toHexString(bytes[i] & 0xFF);
			if (hex.length() == 1) {
				sb.append("0");
			}
			sb.append(hex.toUpperCase());
		}
		return sb.toString();
	}

	public static String getNetType() {
		// Returns null when no network type was ever stored.
		return getPreferences().getString("net_type", null);
	}

	private static String getSavedDate() {
		// "-1" stands for never stored, which can never equal a yyyy-MM-dd string.
		return getPreferences().getString("current_date_for_flow", "-1");
	}

	private static String getSavedFirstDayOfMonth() {
		return getPreferences().getString("current_first_day_for_month", "-1");
	}

	/**
	 * 计算网络流量
	 */
	public static void updateTrafficStats(long trafficBytes, String columnName) {
		// columnName is expected to be "wifi_stats_today" or "gprs_stats_today"; any value other
		// than the Wi-Fi key adds its bytes to the mobile month and total counters.
		SharedPreferences preferences = getPreferences();

		String today = getToday();
		String currentDate = getPreferences().getString("current_date_for_flow", "-1");
		// On the first call of a new day the stored date is replaced and both daily counters are
		// zeroed; the month check sits inside this branch because a new month always begins on a
		// new day.
		if (!today.equals(currentDate)) {
			saveTodayDate();
			resetDailyStats();

			String firstDayOfMonth = getFirstDayOfMonth(1);
			String currentFirstDayOfMonth = getPreferences().getString("current_first_day_for_month", "-1");
			if (!firstDayOfMonth.equals(currentFirstDayOfMonth)) {
				saveFirstDayOfMonth();
				resetMonthlyStats();
			}
		}

		// 更新今日流量
		long todayStats = preferences.getLong(columnName, 0L);
		// Each counter is read, increased and committed on its own, synchronously, so the today,
		// month and total keys are written by separate commits.
		preferences.edit().putLong(columnName, todayStats + trafficBytes).commit();

		// 将新增的流量更新到本月和总流量
		if (columnName.equals("wifi_stats_today")) {
			long monthStats = preferences.getLong("wifi_stats_month", 0L);
			preferences.edit().putLong("wifi_stats_month", monthStats + trafficBytes).commit();

			long totalStats = preferences.getLong("wifi_stats_total", 0L);
			preferences.edit().putLong("wifi_stats_total", totalStats + trafficBytes).commit();
		} else {
			// The month key is spelled the same in resetTrafficStats and resetMonthlyStats; all
			// three must match or the counts split across keys.
			long monthStats = preferences.getLong("gprs_stats_momth", 0L);
			preferences.edit().putLong("gprs_stats_momth", monthStats + trafficBytes).commit();

			long totalStats = preferences.getLong("gprs_stats_total", 0L);
			preferences.edit().putLong("gprs_stats_total", totalStats + trafficBytes).commit();
		}
	}

	/**
	 * Zeroes all six counters but keeps the stored day and month strings, so the next update on
	 * the same day does not reset them again.
	 */
	public static void resetTrafficStats() {
		SharedPreferences preferences = getPreferences();
		preferences.edit().putLong("wifi_stats_today", 0L).commit();
		preferences.edit().putLong("wifi_stats_month", 0L).commit();
		preferences.edit().putLong("wifi_stats_total", 0L).commit();
		preferences.edit().putLong("gprs_stats_today", 0L).commit();
		preferences.edit().putLong("gprs_stats_momth", 0L).commit();
		preferences.edit().putLong("gprs_stats_total", 0L).commit();
	}

	private static void resetDailyStats() {
		SharedPreferences preferences = getPreferences();
		preferences.edit().putLong("wifi_stats_today", 0L).commit();
		preferences.edit().putLong("gprs_stats_today", 0L).commit();
	}

	private static void resetMonthlyStats() {
		SharedPreferences preferences = getPreferences();
		preferences.edit().putLong("wifi_stats_month", 0L).commit();
		preferences.edit().putLong("gprs_stats_momth", 0L).commit();
	}

	private static void saveTodayDate() {
		String date = getToday();
		getPreferences().edit().putString("current_date_for_flow", date).commit();
	}

	/**
	 * yyyy-MM-dd in the default time zone, the same shape getFirstDayOfMonth builds, so the two
	 * saved strings compare by equals.
	 */
	private static String getToday() {
		String date = "";
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		date = formatter.format(currentTime);
		return date;
	}

	/**
	 * Moves a calendar for now to day 1 of the current month; Calendar.MONTH counts from 0, so the
	 * +1 turns January's 0 into "01", and the day part is always "01".
	 */
	private static String getFirstDayOfMonth(int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DATE, 1);
		int year = calendar.get(Calendar.YEAR);
		int mon = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		String date = year + "-" + padTwoDigits(mon) + "-" + padTwoDigits(day);
		return date;
	}

	private static void saveFirstDayOfMonth() {
		String date = getFirstDayOfMonth(1);
		getPreferences().edit().putString("current_first_day_for_month", date).commit();
	}

	/**
	 * Left-pads to two digits: 7 gives "07", 12 gives "12".
	 */
	private static String padTwoDigits(int num) {
		if (num >= 10) {
			return String.valueOf(num);
		} else {
			return "0" + String.valueOf(num);
		}
	}

	public static void setAppContext(Context appContext) {
		CommonUtils.appContext = appContext;
	}

	/**
	 * The fallback dereferences MainFrontActivity.instance, so when no context was set that
	 * activity must already exist or this throws NullPointerException.
	 */
	private static SharedPreferences getPreferences() {
		if (appContext == null) {
			appContext = MainFrontActivity.instance.getApplicationContext();
		}
		return AppPrefs.getInstance(appContext).getPreferences();
	}

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showLongToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
	}

	public static void showLongToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * context must be a BaseBusinessActivity or the cast throws ClassCastException; its
	 * updateUIHandler receives code 42 with the flag under "progress".
	 */
	public static void sendProgressMessage(Context context, boolean showProgress) {
		// Message.obtain takes a message from the shared pool instead of allocating one.
		Message msg = Message.obtain();
		msg.what = 42;
		Bundle data = new Bundle();
		data.putBoolean("progress", showProgress);
		msg.setData(data);
		((BaseBusinessActivity) context).updateUIHandler.sendMessage(msg);
	}

	public static void openWirelessSettings(Context context) {
		try {
			Intent intent;
			// Above API 10 the public settings action is used; older releases address the
			// WirelessSettings component directly.
			if (Build.VERSION.SDK_INT > 10) {
				intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
			} else {
				intent = new Intent();
				ComponentName comp = new ComponentName("com.android.settings",
						"com.android.settings.WirelessSettings");
				intent.setComponent(comp);
				intent.setAction("android.intent.action.VIEW");
			}
			// When no activity handles the intent, the ActivityNotFoundException is swallowed and
			// nothing opens; other exceptions still propagate.
			context.startActivity(intent);
		} catch (ActivityNotFoundException localActivityNotFoundException) {
		}
	}
	
	/**
	 * Same test as isStorageAvailable.
	 */
	private static boolean isExternalStorageReady() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) 
				&& getAvailableBytes(Environment.getExternalStorageDirectory().getAbsolutePath()) > 0;
	}
	
	
	private static long getExternalAvailableBytes() {
		return getAvailableBytes(Environment.getExternalStorageDirectory().getAbsolutePath());
	}

	/**
	 * Both values are held as long before multiplying, so 4096-byte blocks × 1,000,000 blocks =
	 * 4,096,000,000 does not overflow int; any exception, such as a missing path, prints a trace
	 * and returns 0.
	 */
	private static long getAvailableBytes(String filePath) {
		long blockSize, availableBlocks;
		try {
			StatFs fs = new StatFs(filePath);
			blockSize = fs.getBlockSize();
			availableBlocks = fs.getAvailableBlocks();
			return availableBlocks * blockSize;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Returns "no_net" when there is no active network, "is_wifi" or "is_2g3g" for those two
	 * types, and "-1" for any other type such as Ethernet.
	 */
	public static String getNetworkType(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info == null) {
			return "no_net";
		}
		int type = info.getType();
		if (type == ConnectivityManager.TYPE_WIFI) {
			return "is_wifi";
		}
		if (type == ConnectivityManager.TYPE_MOBILE) {
			return "is_2g3g";
		}
		return "-1";
	}

	/**
	 * 创建文件夹(及全部父级目录)
	 */
	public static boolean createDirectory(String dirPath) {
		// Returns true when anything already exists at the path, a file included; otherwise it
		// reports whether mkdirs created the directory and its parents.
		File newPath = new File(dirPath);
		if (newPath.exists()) {
			return true;
		} else {
			return newPath.mkdirs();
		}
	}
	
	/**
	 * Broadcasts MEDIA_MOUNTED for the storage root only while StringUtils reports a card; any
	 * exception thrown by the broadcast is swallowed.
	 */
	public static void notifyMediaMounted(Context context) {
		try {
			if (StringUtils.isSdCardAvailable()) {
				context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
			}
		} catch (Exception e) { }
	}
	
	/**
	 * Finds the MediaStore video row whose DATA equals the path exactly, then asks for its
	 * MICRO_KIND thumbnail; returns null when no row matches or the id is null.
	 */
	private static Bitmap getVideoThumbnail(Context context,
			String videoFilePath) {
		Bitmap bmp = null;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inDither = false;
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
		String where = MediaStore.Video.Media.DATA + " = ?";
		ContentResolver crThumb = context.getContentResolver();
		Cursor cursor = crThumb.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Media._ID }, where, new String[] { videoFilePath }, null);
		long videoId = 0;
		if (cursor != null && cursor.getCount() != 0) {
			cursor.moveToFirst();
			String id = cursor.getString(cursor
					.getColumnIndex(MediaStore.Video.Media._ID));
			if (id != null) {
				cursor.close();
				videoId = Long.parseLong(id);
				bmp = MediaStore.Video.Thumbnails.getThumbnail(crThumb,
						videoId, MediaStore.Images.Thumbnails.MICRO_KIND, opt);
			}
		}
		return bmp;
	}
	
	/**
	 * Case-sensitive match on the text from the last dot: "clip.3gp" gives ".3gp", while "a.JPG"
	 * or "x.jpg?a=1" give "".
	 */
	public static String getMediaExtension(String pathOrUrl) {
		String res = "";
		int lastPos = pathOrUrl.lastIndexOf(".");
		if (lastPos != -1) {
			String ext = pathOrUrl.substring(lastPos);
			if (".jpg".equals(ext)) {
				res = ".jpg";
			} else if (".3gp".equals(ext)) {
				res = ".3gp";
			} else if (".mov".equals(ext)) {
				res = ".mov";
			}
		}
		return res;
	}
	
	/**
	 * Replaces any existing file with a quality-100 JPEG; the target directory must already exist,
	 * and all I/O errors are printed, not thrown.
	 */
	public static void saveBitmapToFile(Bitmap bitmap, String targetFilePath, String fileName) {
		File file = new File(targetFilePath, fileName);
		if (file.exists()) {
			file.delete();
		}
		FileOutputStream fos = null;
		try {
			file.createNewFile();
			fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * inSampleSize 2 halves each dimension, so a 1000×800 image decodes as 500×400; returns null
	 * for a missing or undecodable file.
	 */
	public static Bitmap loadBitmapFromFile(String filePath) {
		File file = new File(filePath);
		if (!file.exists()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 2;
		Bitmap bm = BitmapFactory.decodeFile(filePath, options);
		return bm;
	}
	
	/**
	 * 复制目录
	 */
	public static boolean copyDirectory(String sourceDir, String targetDir, boolean cover) {
		File sourceFolder = new File(sourceDir);
		if (!sourceFolder.exists()) {
			lastMessage = "复制目录失败：源目录" + sourceDir + "不存在！";
			LogUtil.debug("dev", lastMessage);
			return false;
		}
		
		if (!sourceFolder.isDirectory()) {
			lastMessage = "复制目录失败：" + sourceDir + "不是目录！";
			LogUtil.debug("dev", lastMessage);
			return false;
		}
		
		// Child names are appended directly, so without the separator "/a/b" plus "x.jpg" would
		// become "/a/bx.jpg".
		if (!targetDir.endsWith(File.separator)) {
			targetDir = targetDir + File.separator;
		}
		File targetFolder = new File(targetDir);
		if (targetFolder.exists()) {
			if (!cover) {
				lastMessage = "复制目录失败：目的目录" + targetDir + "已存在！";
				LogUtil.debug("dev", lastMessage);
				return false;
			} else {
				// File.delete removes a directory only when it is empty; otherwise the existing
				// folder stays and entries are copied into it, and copyFile creates missing parent
				// folders as needed.
				new File(targetDir).delete();
			}
		} else {
			LogUtil.debug("dev", "目的目录不存在，准备创建。。。");
			if (!targetFolder.mkdirs()) {
				LogUtil.debug("dev", "复制目录失败：创建目的目录失败！");
				return false;
			}
		}
		boolean isSuccess = true;
		File[] files = sourceFolder.listFiles();
		// cover passes down the recursion, and the loop stops at the first failing entry, leaving
		// earlier copies in place; entries that are neither file nor directory are skipped.
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile()) {
				isSuccess = copyFile(files[i].getAbsolutePath(), 
							targetDir+files[i].getName(), cover);
				if (!isSuccess) {
					break;
				}
			} else if (files[i].isDirectory()) {
				isSuccess = copyDirectory(files[i].getAbsolutePath(), 
							targetDir+files[i].getName(), cover);
				if (!isSuccess) {
					break;
				}
			}
		}
		if (!isSuccess) {
			lastMessage = "复制目录" + sourceDir + "至" + targetDir + "失败！";
			LogUtil.debug("dev", lastMessage);
			return false;
		}
		return true;
	}
	
	/**
	 * 删除目录
	 */
	public static boolean deleteDirectory(String filePath) {
		// Deletes depth-first because File.delete fails on a non-empty directory; a missing path
		// or a plain file returns false, and the first failure stops the loop and leaves later
		// entries in place.
		boolean flag = false;
		File file = new File(filePath);
		if (file.exists() && file.isDirectory()) {
			flag = true;
		} else {
			return false;
		}
		File[] files = file.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile()) {
				flag = deleteFile(files[i].getAbsolutePath());
				if (!flag) {
					break;
				}
			} else {
				flag = deleteDirectory(files[i].getAbsolutePath());
				if (!flag) {
					break;
				}
			}
		}
		if (!flag) {
			return false;
		}
		if (file.delete()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * cover only decides whether the old target is deleted first; FileOutputStream truncates an
	 * existing target either way.
	 */
	private static boolean copyFile(String sourceFile, String targetFile, boolean cover) {
		FileInputStream in = null;
		FileOutputStream out = null;
		File sourcef = new File(sourceFile);
		if (!sourcef.exists()) {
			lastMessage = "源文件：" + sourceFile + "不存在！";
			LogUtil.debug("dev", lastMessage);
			return false;
		}
		if (!sourcef.isFile()) {
			lastMessage = "复制文件失败，源文件：" + sourceFile + "不是一个文件！";
			LogUtil.debug("dev", lastMessage);
			return false;
		}
		File targetf = new File(targetFile);
		if (targetf.exists()) {
			if (cover) {
				new File(targetFile).delete();
			}
		} else {
			// Missing parent folders are created only when the target does not yet exist; a failed
			// mkdirs returns false without setting lastMessage.
			if (!targetf.getParentFile().exists()) {
				if (!targetf.getParentFile().mkdirs()) {
					return false;
				}
			}
		}
		try {
			in = new FileInputStream(sourcef);
			out = new FileOutputStream(targetf);
			byte[] temp = new byte[1024];
			int length = -1;
			// Copies in 1024-byte chunks and writes only the bytes read, so the last partial chunk
			// adds no stale data; an I/O error returns false and may leave a partial target.
			while ((length = in.read(temp)) != -1) {
				out.write(temp, 0, length);
			}
		} catch (FileNotFoundException e) {
			return false;
		} catch (IOException ioe) {
			return false;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return true;
	}
	
	/**
	 * Returns false for directories and missing paths; only plain files are removed.
	 */
	public static boolean deleteFile(String fileName) {
		File file = new File(fileName);
		if (file.isFile() && file.exists()) {
			return file.delete();
		} else {
			return false;
		}
	}
	
	/**
	 * Takes the text after the last dot, lowercased; with no dot, lastIndexOf gives -1, so the
	 * whole name is used and "README" falls to "default". The first matching branch wins, so "ra",
	 * listed under both video and music, returns "video".
	 */
	private static String getFileCategory(String fileName) {
		String fileSuff = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();

		if (fileSuff.equals("doc") || fileSuff.equals("docx") || fileSuff.equals("wps") || fileSuff.equals("dot")) {
			return "word"; // word文档
		} else if (fileSuff.equals("xls") || fileSuff.equals("xlsx") || fileSuff.equals("et")) {
			return "excel"; // excel文档
		} else if (fileSuff.equals("ppt") || fileSuff.equals("pptx") || fileSuff.equals("dps")) {
			return "ppt"; // ppt文档
		} else if (fileSuff.equals("dat") || fileSuff.equals("mpg") || fileSuff.equals("mpeg") || fileSuff.equals("avi")
				|| fileSuff.equals("mov") || fileSuff.equals("asf") || fileSuff.equals("wmv")
				|| fileSuff.equals("3gp") || fileSuff.equals("ra") || fileSuff.equals("ram")
				|| fileSuff.equals("mkv") || fileSuff.equals("flv") || fileSuff.equals("avs")
				|| fileSuff.equals("mp4") || fileSuff.equals("ogm") || fileSuff.equals("vob")
				|| fileSuff.equals("rm") || fileSuff.equals("rmvb") || fileSuff.equals("ts")
				|| fileSuff.equals("tp") || fileSuff.equals("ifo") || fileSuff.equals("nsv")
				|| fileSuff.equals("m2ts")) {
			return "video"; // 视频
		} else if (
					fileSuff.equals("mid") ||
					fileSuff.equals("wma") ||
					fileSuff.equals("wav") ||
					fileSuff.equals("mod") ||
					fileSuff.equals("ra") ||
					fileSuff.equals("mp3") ||
					fileSuff.equals("md") ||
					fileSuff.equals("aac") ||
					fileSuff.equals("vqf") ||
					fileSuff.equals("ape") ||
					fileSuff.equals("ogg") ||
					fileSuff.equals("m4a") ||
					fileSuff.equals("vqf") ||
					fileSuff.equals("amr") ||
					fileSuff.equals("cda") ||
					fileSuff.equals("flac") ||
					fileSuff.equals("mka") ||
					fileSuff.equals("mp2") ||
					fileSuff.equals("mpa") ||
					fileSuff.equals("mpc") ||
					fileSuff.equals("ofr") ||
					fileSuff.equals("wn") ||
					fileSuff.equals("tta") ||
					fileSuff.equals("ac3") ||
					fileSuff.equals("dts")
				) {
			return "music"; // 音乐
		} else if (fileSuff.equals("txt") || fileSuff.equals("ini") || fileSuff.equals("log")) {
			return "txt"; // 文本
		} else if (fileSuff.equals("pdf") || fileSuff.equals("wdl") || fileSuff.equals("pdg")) {
			return "pdf"; // pdf文档
		} else if (fileSuff.equals("bmp") || fileSuff.equals("pcx") || fileSuff.equals("tiff")
				|| fileSuff.equals("tif") || fileSuff.equals("gif") || fileSuff.equals("jpeg")
				|| fileSuff.equals("tga") || fileSuff.equals("exif") || fileSuff.equals("svg")
				|| fileSuff.equals("jpg")|| fileSuff.equals("png")|| fileSuff.equals("ico")
				|| fileSuff.equals("icon")|| fileSuff.equals("fpx")|| fileSuff.equals("psd")
				|| fileSuff.equals("cdr")|| fileSuff.equals("pcd")|| fileSuff.equals("dxf")
				|| fileSuff.equals("ufo")|| fileSuff.equals("eps")|| fileSuff.equals("ai")
				|| fileSuff.equals("raw")) {
			return "gallery"; // 图片
		} else if (fileSuff.equals("dwg") || fileSuff.equals("htm") || fileSuff.equals("html")
				|| fileSuff.equals("hlp") || fileSuff.equals("lit")) {
			return "browser"; // 网页
		} else if (fileSuff.equals("chm")) {
			return "chm"; // CHM文档
		} else if (fileSuff.equals("apk")) {
			return "apk"; // apk文档
		} else if (fileSuff.equals("ipa")) {
			return "ipa"; // ipa文档
		} else if (fileSuff.equals("zip") || fileSuff.equals("rar")) {
			return "zip"; // zip或rar文档
		} else {
			return "default";
		}
	}
	
	/**
	 * The file category picks the images or video table; "_data like ?" binds the path as a LIKE
	 * pattern, so '%' or '_' in it act as wildcards. Any exception, such as a null cursor, prints
	 * and returns null, and the cursor is closed in finally.
	 */
	private static Bitmap getMediaThumbnail(Context context, String filePath) {
		Bitmap bitmap = null;
		Cursor cursor = null;
		try {
			File file = new File(filePath);
			if (getFileCategory(file.getName()).equals("gallery")) {
				StringBuilder sb = new StringBuilder("_data like ?");
				String[] projection = { MediaStore.Images.Media._ID };
				cursor = context.getContentResolver().query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
						sb.toString(), new String[] { filePath }, null);
				if (cursor.moveToFirst()) {
					long id = cursor
							.getLong(cursor
									.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
					if (id > 0) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						// inSampleSize 100 asks the decoder to keep about one pixel in 100 along
						// each side.
						options.inSampleSize = 100;
						bitmap = MediaStore.Images.Thumbnails.getThumbnail(
								context.getContentResolver(), id,
								MediaStore.Images.Thumbnails.MICRO_KIND, options);
					}
				}
			} else if (getFileCategory(file.getName()).equals("video")) {
				StringBuilder sb = new StringBuilder("_data like ?");
				String[] projection = { MediaStore.Video.Media._ID };
				cursor = context.getContentResolver().query(
						MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
						sb.toString(), new String[] { filePath }, null);
				if (cursor.moveToFirst()) {
					long id = cursor
							.getLong(cursor
									.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
					if (id > 0) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 100;
						bitmap = MediaStore.Video.Thumbnails.getThumbnail(
								context.getContentResolver(), id,
								MediaStore.Video.Thumbnails.MICRO_KIND, options);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return bitmap;
	}

	/**
	 * PNG is lossless, so the quality 100 has no effect; the input bitmap is recycled, so callers
	 * must not draw it afterwards. Returns null if compression throws.
	 */
	private static byte[] bitmapToBytes(Bitmap bitmap) {
		byte[] bytes = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			bitmap.recycle();
			bytes = baos.toByteArray();
			baos.close();
		} catch (Exception e) {
		}
		return bytes;
	}

	/**
	 * Reads the static int status_bar_height from the platform's internal dimen class by
	 * reflection to get its resource id, then converts it to pixels for this activity; any failure
	 * prints and returns 0.
	 */
	public static int getStatusBarHeight(Activity activity) {
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			return activity.getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * Does nothing when either argument is null; flag 0 hides the keyboard regardless of how it
	 * was shown.
	 */
	public static void hideKeyboard(InputMethodManager imm, View editText) {
		if (imm != null && editText != null) {
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}

	/*
	 * The names other callers use (they named this class ToastUtil) for the members above.
	 */

	public static void show(Context context, String msg) {
		showToast(context, msg);
	}

	public static void showToastRes(Context context, int resId) {
		showToast(context, resId);
	}

	public static void showResource(Context context, int resId) {
		showToast(context, resId);
	}

	/**
	 * The context passed here must also be a BaseBusinessActivity, because sendProgressMessage
	 * casts it.
	 */
	public static void showProgress(Context context, boolean showProgress) {
		sendProgressMessage(context, showProgress);
	}

	public static boolean createDir(String dirPath) {
		return createDirectory(dirPath);
	}

	public static boolean makeDirs(String dirPath) {
		return createDirectory(dirPath);
	}

	/**
	 * Same storage check as isStorageAvailable, including the free-space test.
	 */
	public static boolean hasSdCard() {
		return isStorageAvailable();
	}

	public static boolean isNotBlank(String str) {
		return StringUtils.isNotBlank(str);
	}

	public static void saveBitmap(Bitmap bitmap, String targetFilePath, String fileName) {
		saveBitmapToFile(bitmap, targetFilePath, fileName);
	}

	public static String buildPtzCommand(String serverAddress, String userId, String deviceId,
			String opId, String param) {
		return buildPtzRequest(serverAddress, userId, deviceId, opId, param);
	}

	public static String buildPtzSipMessage(String serverAddress, String userId, String deviceId,
			String opId, String param) {
		return buildPtzRequest(serverAddress, userId, deviceId, opId, param);
	}

	/**
	 * init and initStatistics only store the context; no counters are read or reset.
	 */
	public static void init(Context context) {
		setAppContext(context);
	}

	public static void initStatistics(Context context) {
		setAppContext(context);
	}

	/**
	 * updateRecord, saveStatistics and saveRotation feed the same counters, so calling more than
	 * one for a single transfer counts its bytes twice.
	 */
	public static void updateRecord(long trafficBytes, String columnName) {
		updateTrafficStats(trafficBytes, columnName);
	}

	public static void saveStatistics(long trafficBytes, String columnName) {
		updateTrafficStats(trafficBytes, columnName);
	}

	public static void saveRotation(long trafficBytes, String columnName) {
		updateTrafficStats(trafficBytes, columnName);
	}

	/** A "1"/"0" switch state turned the other way; any other value stays as it is. */
	public static String flipSwitchState(String state) {
		// Comparing with the constant first lets a null state reach the final return unchanged.
		if ("1".equals(state)) {
			return "0";
		}
		if ("0".equals(state)) {
			return "1";
		}
		return state;
	}

}
