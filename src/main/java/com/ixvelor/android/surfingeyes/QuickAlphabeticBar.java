/*
 * Draws an index column of "#" and A–Z on an ImageButton and scrolls a ListView to the section of
 * the letter under the finger. Touch y is mapped to a letter through indexHeight, the letter is
 * looked up in alphaIndexer for a list position, and ShowLetterTask and HideLetterTask are posted
 * on touch down and up. setAlphaIndexer, setListView and setHeight need to be called before
 * touches; handler and tipView stay null until initTipView runs, and the tasks and tip text are
 * skipped while they are null.
 */
package com.ixvelor.android.surfingeyes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;

import unnamed.HideLetterTask;
import unnamed.ShowLetterTask;

/**
 * 右侧首字母选择
 */
public class QuickAlphabeticBar extends ImageButton {

	/**
	 * Total height of the letter column, used to map touch y to a letter; set through setHeight.
	 */
	private float indexHeight;
	private TextView tipView;
	private Handler handler;
	private ListView listView;
	/**
	 * Maps a letter to an Integer list position that does not count header views.
	 */
	private HashMap alphaIndexer;

	private String currentLetter = null;

	private int textSize = 14;

	private String[] letters = { "#", "A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z" };

	Paint paint = new Paint();
	boolean touching = false;
	/**
	 * Index of the highlighted letter, or -1 when none is highlighted.
	 */
	int selectedIndex = -1;

	public QuickAlphabeticBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs,defStyle);
	}

	public QuickAlphabeticBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public QuickAlphabeticBar(Context context) {
		super(context);
	}
	
	public static TextView getTipView(QuickAlphabeticBar bar) {
		return bar.tipView;
	}

	/**
	 * 隐藏在列表框旁的文本字母Toast提示
	 * 
	 * @param parentView
	 */
	private void initTipView(View parentView) {
		tipView = (TextView) parentView.findViewById(R.id.alphabet_tip);
		tipView.setVisibility(View.INVISIBLE);
		handler = new Handler();
	}

	public static String getCurrentLetter(QuickAlphabeticBar bar) {
		return bar.currentLetter;
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		boolean changed = touching;// 是否正在触摸
		int height = getHeight();
		int width = getWidth();
		// Each letter gets an equal slot of height / 27, rounded down, with its baseline at the
		// bottom of the slot; a 540-pixel view gives 20-pixel slots and draws "A" at y 40.
		int singleHeight = height / letters.length;
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(Color.BLACK);
			paint.setTextSize(textSize);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			// 选中的状态
			if (i == selectedIndex) {
				paint.setColor(Color.parseColor("#00BFFF"));// 点击字体显示颜色
				paint.setFakeBoldText(true); // 粗体
			}

			float xPos = width / 2 - paint.measureText(letters[i]) / 2;
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(letters[i], xPos, yPos, paint);
			// The reset keeps the highlight color and bold of the selected letter from carrying
			// over to the next one.
			paint.reset();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldSelectedIndex = selectedIndex;

		// With indexHeight 540 and y 95, the index is 95 / 20 = 4, "D". The cast truncates toward
		// zero, so y from -19 up to 19 gives 0; values outside 0..26 select nothing.
		final int newSelectedIndex = (int) (y / (indexHeight / letters.length));

		if (newSelectedIndex >= 0 && newSelectedIndex < letters.length) {
			currentLetter = letters[newSelectedIndex];
			// A letter with no entry only updates currentLetter; the list and tip keep their
			// previous state.
			if(alphaIndexer.containsKey(letters[newSelectedIndex])){
				int selectionPosition = ((Integer) alphaIndexer.get(currentLetter)).intValue();
				if(listView.getHeaderViewsCount() > 0){
					// Header views come before the data rows, so their count is added to the
					// indexed position.
					listView.setSelectionFromTop(selectionPosition + listView.getHeaderViewsCount(), 0);
				}else{
					listView.setSelectionFromTop(selectionPosition, 0);
				}
				if (tipView != null) {
					tipView.setText((String) letters[newSelectedIndex]);
				}
			}
		}

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			touching = true;

			// The highlight changes only for indices 1 to 26, so touching "#" scrolls the list
			// without moving the highlight.
			if (oldSelectedIndex != newSelectedIndex) {
				if (newSelectedIndex > 0 && newSelectedIndex < letters.length) {
					selectedIndex = newSelectedIndex;
					invalidate();
				}
			}

			if (handler != null) {
				handler.post(new ShowLetterTask(this));
			}
			break;

		case MotionEvent.ACTION_MOVE:
			if (oldSelectedIndex != newSelectedIndex) {
				if (newSelectedIndex > 0 && newSelectedIndex < letters.length) {
					selectedIndex = newSelectedIndex;
					invalidate();
				}
			}
			break;

		case MotionEvent.ACTION_UP:
			touching = false;

			selectedIndex = -1;

			if (handler != null) {
				handler.post(new HideLetterTask(this));
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	public void setAlphaIndexer(HashMap alphaIndexer) {
		this.alphaIndexer = alphaIndexer;
	}

	public void setHeight(float indexHeight) {
		this.indexHeight = indexHeight;
	}

	public void setListView(ListView list) {
		listView = list;
	}

	/**
	 * Size of the letters in pixels, as Paint.setTextSize uses it.
	 */
	public void setmTextSize(int indexHeight) {
		textSize = indexHeight;
	}

}
