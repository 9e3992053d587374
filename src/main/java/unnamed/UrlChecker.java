package unnamed;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * Network helpers of the cloud file list: whether an address answers, and the FTP upload of a
 * file to the cloud server (its address and account come with the getCloudFiles reply).
 */
public final class UrlChecker {

	private UrlChecker() {
	}

	/** true when the address can be fetched (HTTP status 200). */
	public static boolean isValid(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("HEAD");
			connection.setConnectTimeout(5 * 1000);
			connection.setReadTimeout(5 * 1000);
			try {
				return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Stores the stream as dir/name on the FTP server host:port, logged in as user; the directory
	 * is made when missing. The stream is closed. true when the server took the file.
	 */
	public static boolean upload(String dir, String name, InputStream in, String host, int port, String user,
			String password) {
		FTPClient ftp = new FTPClient();
		try {
			ftp.setConnectTimeout(10 * 1000);
			ftp.connect(host, port);
			if (!FTPReply.isPositiveCompletion(ftp.getReplyCode()) || !ftp.login(user, password)) {
				return false;
			}
			ftp.setFileType(FTP.BINARY_FILE_TYPE);
			ftp.enterLocalPassiveMode();
			if (!ftp.changeWorkingDirectory(dir)) {
				ftp.makeDirectory(dir);
				if (!ftp.changeWorkingDirectory(dir)) {
					return false;
				}
			}
			boolean stored = ftp.storeFile(name, in);
			ftp.logout();
			return stored;
		} catch (Exception e) {
			LogUtil.log("UrlChecker", "ftp " + host + ":" + port + ": " + e);
			return false;
		} finally {
			try {
				in.close();
				if (ftp.isConnected()) {
					ftp.disconnect();
				}
			} catch (Exception ignored) {
			}
		}
	}
}
