package com.ixvelor.android.surfingeyes.beans;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the media viewers (MediaShowPage, ShowMediaFromNotify, ShowMediaFromYun): one page
 * per picture or video.
 */
public class MediaShowViewPage extends ViewPager {

	public MediaShowViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
