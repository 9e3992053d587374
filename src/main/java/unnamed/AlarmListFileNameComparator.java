/*
 * Orders File objects by their names using String.compareTo, so the order is case-sensitive and by
 * character value.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

final class AlarmListFileNameComparator implements Comparator
{
    final AlarmListPage owner;
    
    AlarmListFileNameComparator(final AlarmListPage page) {
        this.owner = page;
    }
    
    private static int compareFileNames(final File file, final File file2) {
        return file.getName().compareTo(file2.getName());
    }
    
    /**
     * Both arguments are cast to File, so a collection holding anything else throws
     * ClassCastException. For example, "a.jpg" sorts before "b.jpg", and "B.jpg" sorts before
     * "a.jpg" because uppercase letters have lower char values.
     */
    @Override
    public final int compare(final Object o, final Object o2) {
        final File file = (File)o;
        final File file2 = (File)o2;
        return file.getName().compareTo(file2.getName());
    }
}
