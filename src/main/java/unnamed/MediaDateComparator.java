/*
 * Orders MediaItem objects by displayName, highest string first; MediaShowPage sorts scan results
 * with it before numbering them.
 */
package unnamed;

import java.util.Comparator;

final class MediaDateComparator implements Comparator
{
    final MediaShowPage page;

    MediaDateComparator(MediaShowPage mediashowpage)
    {
        page = mediashowpage;      
    }
    
    @Override
    public final int compare(Object obj1, Object obj2)
    {
        MediaItem mediaItem1=(MediaItem)obj1;
        MediaItem mediaItem2=(MediaItem)obj2;
        
        // The arguments are swapped, so for "b.jpg" and "a.jpg" the item "b.jpg" sorts first; an
        // argument that is not a MediaItem throws ClassCastException.
        return mediaItem2.displayName.compareTo(mediaItem1.displayName); 
    }
    
    private static int compareByName(MediaItem m1, MediaItem m2)
    {
        String s1 = m1.displayName;
        String s2 = m2.displayName;
        return s2.compareTo(s1);
    }

}
