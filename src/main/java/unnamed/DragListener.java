package unnamed;

import java.util.ArrayList;

/**
 * Listener for PlaceInfo row deletes and clicks, and for whole-list updates such as
 * DragListAdapter's restore.
 */
public interface DragListener 
{
    public void onItemDelete(PlaceInfo place);
    
    public void onItemClick(PlaceInfo place);
    
    public void onListUpdated(ArrayList paramList);
}
