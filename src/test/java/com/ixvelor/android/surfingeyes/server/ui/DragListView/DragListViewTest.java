/*
 * Checks DragListView's drag-to-reorder in edit mode. A real activity hosts the list with a
 * DragListAdapter of four places, the list is laid out by hand so its rows exist, and then a
 * down/move/up sequence drags the first row's handle onto the third row. The listener's
 * onListUpdated records the new order by each place's phone field, and the test compares that
 * record with the expected order.
 */
package com.ixvelor.android.surfingeyes.server.ui.DragListView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ixvelor.android.surfingeyes.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DragListAdapter;
import unnamed.DragListener;
import unnamed.PlaceInfo;

/** Dragging a route point by its handle hands the listener the list in the new order. */
@RunWith(RobolectricTestRunner.class)
public class DragListViewTest {

	/**
	 * Down time and event time are the same instant, with no meta state; only action and position
	 * differ between the events.
	 */
	private static MotionEvent event(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, x, y, 0);
	}

	@Test
	public void draggingFirstRowOntoThirdMovesItThere() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DragListView list = new DragListView(activity);
		DragListAdapter adapter = new DragListAdapter(activity);
		// Appended to on each onListUpdated call, so a second update would add four more entries
		// and fail the assertion.
		final ArrayList<String> order = new ArrayList<String>();
		adapter.setListener(new DragListener() {
			public void onItemDelete(PlaceInfo place) {}
			public void onItemClick(PlaceInfo place) {}
			public void onListUpdated(ArrayList places) {
				for (Object place : places) {
					order.add(((PlaceInfo) place).phone);
				}
			}
		});
		ArrayList<PlaceInfo> places = new ArrayList<PlaceInfo>();
		for (String name : new String[] { "A", "B", "C", "D" }) {
			PlaceInfo place = new PlaceInfo();
			place.phone = name;
			places.add(place);
		}
		adapter.setItems(places);
		// Both the adapter and the list are put into edit mode; the drag handles are meant for
		// edit mode.
		adapter.setEditMode(true);
		list.setAdapter(adapter);
		list.setEdit(true);
		activity.setContentView(list);
		// Measured and laid out by hand at 480×800 so getChildAt returns rows with real positions.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);

		View handle = list.getChildAt(0).findViewById(R.id.drag_list_item_image);
		Rect hit = new Rect();
		handle.getDrawingRect(hit);
		// Converts the handle's rect from its own coordinates to the list's, where touch events
		// are delivered.
		list.offsetDescendantRectToMyCoords(handle, hit);
		// Five pixels into the third row, so the drop lands on row 2 rather than on its border.
		int thirdRowY = list.getChildAt(2).getTop() + 5;
		list.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, hit.centerX(), hit.centerY()));
		list.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, hit.centerX(), thirdRowY));
		list.dispatchTouchEvent(event(MotionEvent.ACTION_UP, hit.centerX(), thirdRowY));
		// Lets any posted reorder work run before the order is checked.
		shadowOf(Looper.getMainLooper()).idle();

		// A removed from index 0 and put at index 2 gives B, C, A, D.
		assertEquals("[B, C, A, D]", order.toString());
	}
}
