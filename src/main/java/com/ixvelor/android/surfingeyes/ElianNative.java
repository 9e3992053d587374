/*
 * Loads the elianjni native library and declares its smart connection calls: version queries, then
 * init, start with network name, key and user info, and stop.
 */
package com.ixvelor.android.surfingeyes;

public class ElianNative {

	/*
	 * Loads the native elianjni library and reports whether it succeeded.
	 */
	public static boolean isLibraryLoaded() {
		boolean isLibraryLoaded = false;
		try {
			System.loadLibrary("elianjni");
			isLibraryLoaded = true;
		} catch (UnsatisfiedLinkError e) {
			System.err.println("WARNING: Could not load elianjni library!");
			isLibraryLoaded = false;
		}
		return isLibraryLoaded;
	}

	public native int GetLibVersion();

	public native int GetProtoVersion();

	public native int InitSmartConnection(String reserved, int timeout, int mode);

	public native int StartSmartConnection(String ssid, String key, String userInfo, byte reserved);

	public native int StopSmartConnection();
}
