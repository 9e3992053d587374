/*
 * Sorts MediaItems by name in descending order. compare returns item2.name.compareTo(item1.name),
 * so for names "a" and "b" the result is positive and "b" sorts first. A null name on either item
 * throws.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.ShowMediaFromYun;

import java.util.Comparator;

public final class NameComparator implements Comparator {

    final ShowMediaFromYun activity;

    public NameComparator(ShowMediaFromYun activity) {
        this.activity = activity;
    }

    private static int compareByName(MediaItem item1, MediaItem item2) {
        String name = item1.name;
        return item2.name.compareTo(name);
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        MediaItem item1 = (MediaItem) lhs;
        MediaItem item2 = (MediaItem) rhs;
        return item2.name.compareTo(item1.name);
    }
}
