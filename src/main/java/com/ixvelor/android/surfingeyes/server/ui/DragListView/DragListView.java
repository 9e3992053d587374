package com.ixvelor.android.surfingeyes.server.ui.DragListView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.ixvelor.android.surfingeyes.R;

import unnamed.DragHandler;
import unnamed.DragListAdapter;

/**
 * ListView of a DragListAdapter whose rows, in edit mode, can be dragged by their
 * drag_list_item_image handle to another place. The dragged row follows the finger as an image
 * while its own place stays blank; near the top or bottom edge the list scrolls (DragHandler
 * message 4098). On release DragHandler's message 4097 moves the row to the row under the finger,
 * and the adapter hands the new order to its listener.
 */
public class DragListView extends ListView {

    private static final int MSG_MOVE = 4097;
    private static final int MSG_SCROLL = 4098;

    private final DragHandler handler = new DragHandler(this);
    private boolean editMode;
    private int dragPosition = INVALID_POSITION;
    private int targetPosition;
    private Bitmap dragImage;
    private int dragY;
    private int touchOffsetInRow;

    public DragListView(Context context) {
        super(context);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEdit(boolean edit) {
        editMode = edit;
    }

    private DragListAdapter dragAdapter() {
        return (DragListAdapter) getAdapter();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (editMode && ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            int position = pointToPosition(x, y);
            if (position != INVALID_POSITION) {
                View row = getChildAt(position - getFirstVisiblePosition());
                View handle = row.findViewById(R.id.drag_list_item_image);
                if (handle != null && handle.getVisibility() == View.VISIBLE) {
                    Rect hit = new Rect();
                    handle.getDrawingRect(hit);
                    offsetDescendantRectToMyCoords(handle, hit);
                    if (hit.contains(x, y)) {
                        startDrag(position, row, y);
                        return true;
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void startDrag(int position, View row, int y) {
        dragPosition = position;
        targetPosition = position;
        dragY = y;
        touchOffsetInRow = y - row.getTop();
        if (row.getWidth() > 0 && row.getHeight() > 0) {
            dragImage = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
            row.draw(new Canvas(dragImage));
        }
        DragListAdapter adapter = dragAdapter();
        adapter.saveBackup();
        adapter.setHideHoldItem(false);
        adapter.setHoldPosition(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                dragY = y;
                int position = pointToPosition((int) ev.getX(), y);
                if (position != INVALID_POSITION) {
                    targetPosition = position;
                }
                // Within the top or bottom quarter the list scrolls towards that edge.
                int edge = getHeight() / 4;
                handler.removeMessages(MSG_SCROLL);
                if (y < edge) {
                    handler.sendMessage(handler.obtainMessage(MSG_SCROLL, -(edge - y) / 4 - 1, 0));
                } else if (y > getHeight() - edge) {
                    handler.sendMessage(handler.obtainMessage(MSG_SCROLL, (y - getHeight() + edge) / 4 + 1, 0));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int position2 = pointToPosition((int) ev.getX(), y);
                if (position2 != INVALID_POSITION) {
                    targetPosition = position2;
                }
                if (dragImage != null) {
                    dragImage.recycle();
                    dragImage = null;
                }
                handler.sendMessage(handler.obtainMessage(MSG_MOVE, targetPosition, 0));
                invalidate();
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragImage != null) {
            canvas.drawBitmap(dragImage, 0, dragY - touchOffsetInRow, null);
        }
    }

    /** DragHandler 4098: scrolls the list by dy pixels. */
    public void scrollList(int dy) {
        scrollListBy(dy);
    }

    /** DragHandler 4097, first step: no more edge scrolling. */
    public void resetScroll() {
        handler.removeMessages(MSG_SCROLL);
    }

    /**
     * DragHandler 4097, second step: moves the dragged row to position, shows every row again and
     * has the adapter hand the new order to its listener.
     */
    public void moveToPosition(int position) {
        if (dragPosition == INVALID_POSITION) {
            return;
        }
        DragListAdapter adapter = dragAdapter();
        adapter.moveBackupItem(dragPosition, position);
        dragPosition = INVALID_POSITION;
        adapter.setHoldPosition(-1);
        adapter.restoreFromBackup();
        adapter.notifyDataSetChanged();
    }
}
