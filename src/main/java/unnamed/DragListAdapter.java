/*
 * Adapter for a reorderable list of PlaceInfo rows, with an edit mode and drag animations. It
 * keeps the live items plus a shallow backupItems copy, so an edit can be reverted with
 * restoreFromBackup, which also notifies the DragListener. During a drag the caller sets
 * holdPosition, direction and offset. getView then blanks the held row and slides the rows on one
 * side of it by offset pixels. Text clicks reach the listener through view tags.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class DragListAdapter extends BaseAdapter 
{	
	private static final String TAG = "DragListAdapter";
    private Context context;
    /**
     * setItems replaces this outright, so it may be the caller's own list. restoreFromBackup then
     * clears and refills that same list in place.
     */
    private ArrayList items = new ArrayList();
    private boolean editMode = false;
    public DragListener listener;
    /**
     * -1 matches no position, so no row is blanked.
     */
    private int holdPosition = -1;     // 用于保存点击时的position
    private boolean animate = true; 
    private boolean hideHoldItem = false;
    private ArrayList backupItems = new ArrayList();
    
    public boolean dragging;
    private boolean dragEnabled = true;
    /**
     * 1 slides the rows below the held row up, 0 slides the rows above it down, and -1 disables
     * sliding.
     */
    private int direction = -1;        // DragListView滚动的方向 
	/**
	 * Pixel distance. getView shifts rows by -offset for direction 1 and by +offset for direction
	 * 0.
	 */
	private int offset;                // DragListView一共要移动的距离
	private int pendingPosition = -1;   
	
	
    public DragListAdapter(Context context2) 
    {
        this.context = context2;
    }
    
    /**
     * Copies references, not PlaceInfo objects. Field changes to an item therefore show in both
     * lists, but later adds, removals and moves do not.
     */
    public final void saveBackup()
	{
		backupItems.clear();
		for (Iterator iterator = items.iterator(); iterator.hasNext();)
		{
			PlaceInfo placeinfo = (PlaceInfo)iterator.next();
			backupItems.add(placeinfo);
		}

	}

    public final void setItems(ArrayList items)
	{
		this.items = items;
	}
    
    @Override
    public final int getCount() 
    {
        return items.size();
    }

    @Override
    public final Object getItem(int position) 
    {   
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) 
    {
        // The id is the position, so an item's id changes whenever the item moves.
        return position;
    }

    public final void setListener(DragListener listener)
	{
		this.listener = listener;
	}
	public final void setEditMode(boolean editMode) 
	{
		this.editMode = editMode;
	}
	
    /**
     * Slides from the row's own place to j pixels vertically (ABSOLUTE type) over 100 ms and holds
     * there via fillAfter. The second setInterpolator call replaces the first, so the motion
     * accelerates.
     */
    private static Animation createShiftUpAnimation(int i, int j)
	{
		TranslateAnimation translateanimation = new TranslateAnimation(1, 0.0F, 0, 0.0F, 1, 0.0F, 0, j);
		translateanimation.setInterpolator(new AccelerateDecelerateInterpolator());
		translateanimation.setFillAfter(true);
		translateanimation.setDuration(100L);
		translateanimation.setInterpolator(new AccelerateInterpolator());
		return translateanimation;
	}
    
	public final void restoreFromBackup()
	{
		LogUtil.log("jdoe", "pastList");
		items.clear();
		for (Iterator iterator = backupItems.iterator(); iterator.hasNext();)
		{
			PlaceInfo placeinfo = (PlaceInfo)iterator.next();
			items.add(placeinfo);
			LogUtil.log("jdoe", (new StringBuilder()).append("bean ").append(placeinfo.phone).toString());
		}
		// setListener must have been called first, or this throws NullPointerException.
		listener.onListUpdated(items);

	}

    @Override
    public final View getView(final int position,  View convertView, ViewGroup parent) 
    {  
        // A new row is inflated on every call and convertView is ignored, so visibility and
        // animations set here never carry over to another position.
        View v =  LayoutInflater.from(context).inflate(R.layout.drag_list_item, null);  
       
        ImageView deleteIcon = (ImageView)v.findViewById(R.id.drag_list_item_del_image);
        TextView textView = (TextView)v.findViewById(R.id.drag_list_item_text);
        ImageView imageIcon = (ImageView)v.findViewById(R.id.drag_list_item_image);
        TextView positionTextView = (TextView) v.findViewById(R.id.drag_list_item_position_txt);
        // The label is one-based: position 0 shows "1".
        String id = position+1+"";
        
        positionTextView.setText(id);
        
        if(editMode)
        {
        	// 0 is View.VISIBLE and 4 is View.INVISIBLE. Invisible icons keep their space, so the
        	// row layout stays the same in both modes.
        	deleteIcon.setVisibility(0);
        	imageIcon.setVisibility(0);
        }
        else
        {
        	deleteIcon.setVisibility(4);
        	imageIcon.setVisibility(4);
        }
          
        // >>>>>>>>>>>> 具体的每个元素值  
  	  	deleteIcon.setTag(items.get(position));
        textView.setText(((PlaceInfo) items.get(position)).phone);
        // The item is stored as the tag, so TextClickListener can pass it to onItemClick without
        // knowing the position.
        textView.setTag(items.get(position));
        textView.setOnClickListener(
        		new TextClickListener(this) );
        
        deleteIcon.setOnClickListener(
        		new PlaceDeleteClickListener(
        				this));

        
        // <<<<<<<<<<<<动画
        if (animate)
		{
			Log.i("asmith", "position == " + position);
			Log.i("asmith", "holdPosition == " + holdPosition);
			// The held row keeps its space but shows nothing, leaving an empty slot at
			// holdPosition unless hideHoldItem is set.
			if (position == holdPosition && !hideHoldItem)
			{
				v.findViewById(R.id.drag_list_item_text).setVisibility(4);
				v.findViewById(R.id.drag_list_item_image).setVisibility(4);
				v.findViewById(R.id.drag_list_item_del_image).setVisibility(4);
				v.findViewById(R.id.drag_list_item_position_txt).setVisibility(4);
			}
			// Example with holdPosition 2 and offset 60: with direction 1, rows 3 and later slide
			// up 60 pixels; with direction 0, rows 0 and 1 slide down 60 pixels.
			if (direction != -1)
				if (direction == 1)
				{
					if (position > holdPosition)
					{
						Animation animation = createShiftUpAnimation(0, -offset);
						v.startAnimation(animation);
					}
				}
				else if (direction == 0 && position < holdPosition)
				{
					Animation animation1 = createShiftUpAnimation(0, offset);
					v.startAnimation(animation1);
				}
		}
        return v;  
    }
    
    public final void setHoldPosition(int position) {
        holdPosition = position;
    }

    
    /**
     * Removing and then adding at the same index keeps the list size and every other position
     * unchanged.
     */
    private void replaceItem(int netPosition, Object obj) 
    {   
    	
    	Log.i(TAG, "start" + netPosition);
    	
    	String phoneNumString = ((PlaceInfo) items.get(netPosition)).phone;
    	// remove the item
        items.remove(netPosition);
        items.add(netPosition, (PlaceInfo) obj);
    }

    
    /**
     * Inserts before removing, which shifts the indexes by one. Example on [A,B,C,D,E]: moving 1
     * to 3 adds B at 4, giving [A,B,C,D,B,E], then removes index 1, giving [A,C,D,B,E]. Moving 3
     * to 1 adds D at 1, then removes index 4, giving [A,D,B,C,E]. Equal positions leave the list
     * unchanged.
     */
    private void moveItem(int startPosition, int endPosition) 
    {   
    	System.out.println(startPosition + "--" + endPosition);
        Object obj = getItem(startPosition);

        System.out.println(startPosition + "========" + endPosition);
        Log.d("ON", "startPostion ==== " + startPosition);
        Log.d("ON", "endPosition ==== " + endPosition);

        if (startPosition  < endPosition) 
        {
            items.add(endPosition + 1, (PlaceInfo) obj);
            items.remove(startPosition);
        }
        else 
        {
            items.add(endPosition, (PlaceInfo) obj);
            items.remove(startPosition + 1);
        }
        animate = true;
    }

    public final void setHideHoldItem(boolean hideItem) 
    {
        hideHoldItem = hideItem;
    }
    
    /**
     * Performs the same insert-then-remove move as moveItem, but on backupItems; the live items
     * list is not touched.
     */
    public final void moveBackupItem(int fromPosition, int toPosition)
	{
		System.out.println((new StringBuilder()).append(fromPosition).append("--").append(toPosition).toString());
		Object obj = backupItems.get(fromPosition);
		System.out.println((new StringBuilder()).append(fromPosition).append("========").append(toPosition).toString());
		Log.d("ON", (new StringBuilder()).append("startPostion ==== ").append(fromPosition).toString());
		Log.d("ON", (new StringBuilder()).append("endPosition ==== ").append(toPosition).toString());
		if (fromPosition < toPosition)
		{
			backupItems.add(toPosition + 1, (PlaceInfo)obj);
			backupItems.remove(fromPosition);
		} else
		{
			backupItems.add(toPosition, (PlaceInfo)obj);
			backupItems.remove(fromPosition + 1);
		}
		animate = true;
	}
    
    public final void setDirection(int direction) 
    {
        this.direction = direction;
    }
    
    public final void setDragEnabled(boolean enabled)
	{
		dragEnabled = enabled;
	}

	public final void setOffset(int offset)
	{
		this.offset = offset;
	}
	
	/**
	 * Starts offset by i and j pixels (ABSOLUTE type) and ends at the row's own place (0 relative
	 * to self), over 100 ms with fillAfter. As above, the later AccelerateInterpolator replaces
	 * the first interpolator.
	 */
	private static Animation createShiftDownAnimation(int i, int j)
	{
		TranslateAnimation translateanimation = new TranslateAnimation(0, i, 1, 0.0F, 0, j, 1, 0.0F);
		translateanimation.setInterpolator(new AccelerateDecelerateInterpolator());
		translateanimation.setFillAfter(true);
		translateanimation.setDuration(100L);
		translateanimation.setInterpolator(new AccelerateInterpolator());
		return translateanimation;
	}
	
	private Object getBackupItem(int index)
	{
		return backupItems.get(index);
	}
    
	private void setPendingPosition(int j)
	{
		pendingPosition = j;
	}

}
