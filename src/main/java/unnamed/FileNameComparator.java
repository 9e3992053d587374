/*
 * Sorts File objects by name so that lists of downloaded files come out in a fixed order. The
 * ordering is String.compareTo on File.getName, and it throws ClassCastException for any argument
 * that is not a File.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

final class FileNameComparator implements Comparator {
    FileNameComparator(SplashLoginPage paramSplashLoginPage) {
    }

    private static int compareFileNames(File paramFile1, File paramFile2) {
        String fileName1 = paramFile1.getName();
        String fileName2 = paramFile2.getName();
        return fileName1.compareTo(fileName2);
    }

    @Override
    public final int compare(Object paramObject1, Object paramObject2) {
        File paramFile1 = (File) paramObject1;
        File paramFile2 = (File) paramObject2;
        String fileName1 = paramFile1.getName();
        String fileName2 = paramFile2.getName();
        // The comparison is case-sensitive and goes character by character, so "b10.png" sorts
        // before "b2.png".
        return fileName1.compareTo(fileName2);
    }
}
