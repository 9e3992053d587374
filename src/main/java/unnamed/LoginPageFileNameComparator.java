/*
 * Orders File objects by case-sensitive String comparison of their names; LoginPage uses it to
 * sort the image directory listing before matching files to pictures.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

final class LoginPageFileNameComparator implements Comparator {

	final LoginPage page;

	LoginPageFileNameComparator(LoginPage paramLoginPage) {
		page = paramLoginPage;
	}

	private static int compareFileNames(File file1, File file2) {
		return file1.getName().compareTo(file2.getName());
	}

	@Override
	public final int compare(Object file, Object file1) {
		File file2 = (File) file;
		File file3 = (File) file1;
		return compareFileNames(file2, file3);
	}
}
