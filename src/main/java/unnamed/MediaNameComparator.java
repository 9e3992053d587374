/*
 * Compares two media items by name with the arguments swapped, so a sort puts later names first.
 * For names a and b, compare returns b.compareTo(a), which is positive, so b sorts ahead. A null
 * name on either item throws.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.ShowMediaFromNotify;

import java.util.Comparator;

public final class MediaNameComparator implements Comparator
{

	final ShowMediaFromNotify activity;

	public MediaNameComparator(ShowMediaFromNotify showmediafromnotify)
	{
		super();
		activity = showmediafromnotify;
	}

	private static int compareByName(MediaItem mediaitem1, MediaItem mediaitem2)
	{
		String str = mediaitem1.name;
		return mediaitem2.name.compareTo(str);
	}

	// Sorts by name in descending order
	@Override
	public final int compare(Object first, Object second)
	{
		MediaItem mediaitem = (MediaItem) first;
		MediaItem mediaitem1 = (MediaItem) second;
		String str = mediaitem.name;
		return mediaitem1.name.compareTo(str);
	}
}
