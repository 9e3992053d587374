/*
 * Orders File objects by name with String.compareTo, case-sensitive and character by character, so
 * "ad10" sorts before "ad2"; the held AdPage plays no part.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

final class AdPageFileNameComparator implements Comparator {

	final AdPage adPage;

	AdPageFileNameComparator(AdPage adPage) {
		this.adPage = adPage;
	}

	private static int compare(File file1, File file2) {

		return file1.getName().compareTo(file2.getName());
	}

	@Override
	public final int compare(Object first, Object second) {
		File file1 = (File) first;
		File file2 = (File) second;
		return compare(file1, file2);
	}
}
