/*
 * Adds pull-to-refresh and load-more behaviour to a ListView. The header is stretched by changing
 * its layout height, and the footer by changing its content's bottom margin. onTouchEvent feeds
 * finger movement into those sizes and, on release, decides whether to start a refresh or a load.
 * A single Scroller then animates whichever one was released back, applied frame by frame in
 * computeScroll. The caller ends each operation with stopRefresh or stopLoadMore, which clear the
 * refreshing and pullLoading flags that block repeat triggers.
 */
package com.ixvelor.android.surfingeyes.ui.XListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.R;

import unnamed.ListActionListener;
import unnamed.XListViewClickListener;

/**
 * ListView with a pull-down header that asks its ListActionListener to refresh and a footer that
 * asks it to load more, when pulled up past the last row or clicked. The header and footer come
 * from the xlistview_header and xlistview_footer layouts.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private static final int STATE_NORMAL = 0;
    /**
     * READY means the header or footer has been pulled far enough that releasing will trigger it;
     * the hint text and arrow change to show this.
     */
    private static final int STATE_READY = 1;
    private static final int STATE_LOADING = 2;

    /** Pixels the footer must be pulled up before a release loads more. */
    private static final int PULL_LOAD_MORE_DELTA = 50;
    /** A finger move of 1.8 px stretches the header or footer by 1 px. */
    private static final float OFFSET_RATIO = 1.8f;
    /**
     * Duration in milliseconds of the animated return of the header or footer.
     */
    private static final int SCROLL_DURATION = 400;

    /**
     * -1 marks that no gesture is being tracked; otherwise it holds the raw screen Y of the last
     * event.
     */
    private float lastY = -1;
    private Scroller scroller;
    /**
     * Tells computeScroll whether the shared scroller is currently driving the header height or
     * the footer margin.
     */
    private boolean scrollingHeader;
    /**
     * The caller's scroll listener; this view registers itself with the superclass and forwards
     * events here.
     */
    private OnScrollListener scrollListener;
    private ListActionListener listener;

    private View headerView;
    private View headerContent;
    private View headerArrow;
    private View headerProgress;
    private TextView headerHint;
    private boolean enablePullRefresh = true;
    private boolean refreshing = false;

    private View footerView;
    private View footerContent;
    private View footerProgress;
    private TextView footerHint;
    private boolean enablePullLoad;
    private boolean pullLoading;
    private boolean footerHidden;
    private boolean footerAdded;

    /**
     * Taken from onScroll and counts the header and footer rows too, so totalItemCount - 1 is the
     * footer's position.
     */
    private int totalItemCount;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context);
        // super is called directly because the overridden setOnScrollListener only stores the
        // caller's listener.
        super.setOnScrollListener(this);

        LayoutInflater inflater = LayoutInflater.from(context);
        headerView = inflater.inflate(R.layout.xlistview_header, null);
        // A height of 0 hides the header until it is pulled; updateHeaderHeight grows this layout
        // height.
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        headerContent = headerView.findViewById(R.id.xlistview_header_content);
        headerArrow = headerView.findViewById(R.id.xlistview_header_arrow);
        headerProgress = headerView.findViewById(R.id.xlistview_header_progressbar);
        headerHint = (TextView) headerView.findViewById(R.id.xlistview_header_hint_textview);
        // Added as a non-selectable row so it never takes part in list selection or clicks.
        addHeaderView(headerView, null, false);
        setHeaderState(STATE_NORMAL);

        footerView = inflater.inflate(R.layout.xlistview_footer, null);
        footerContent = footerView.findViewById(R.id.xlistview_footer_content);
        footerProgress = footerView.findViewById(R.id.xlistview_footer_progressbar);
        footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
        setPullLoadEnable(false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, before the first adapter, so it stays the last row.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(ListActionListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        // INVISIBLE only hides the content; pulling is blocked by enablePullRefresh in
        // onTouchEvent.
        headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Enabling shows the footer in its normal state and makes it clickable; disabling hides it.
     */
    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        if (enable) {
            // Enabling clears any earlier loading or hidden state, so the footer is ready to
            // trigger again.
            pullLoading = false;
            footerHidden = false;
            footerContent.setVisibility(View.VISIBLE);
            setFooterState(STATE_NORMAL);
            footerView.setOnClickListener(new XListViewClickListener(this));
        } else {
            footerContent.setVisibility(View.GONE);
            footerView.setOnClickListener(null);
        }
    }

    /** Nothing more to load: the footer goes away until resetState or setPullLoadEnable(true). */
    public void hideFooter() {
        footerHidden = true;
        footerContent.setVisibility(View.GONE);
    }

    /** Shows the footer again in its normal state. */
    public void resetState() {
        footerHidden = false;
        pullLoading = false;
        if (enablePullLoad) {
            footerContent.setVisibility(View.VISIBLE);
        }
        setFooterState(STATE_NORMAL);
    }

    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            setHeaderState(STATE_NORMAL);
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (pullLoading) {
            pullLoading = false;
            setFooterState(STATE_NORMAL);
        }
    }

    /** The footer's click: starts loading more. */
    public static void onChildViewClick(XListView listView) {
        listView.startLoadMore();
    }

    private void startLoadMore() {
        // Ignores the trigger while loading is disabled, the footer is hidden, or a load is
        // already running, so repeated clicks or pulls do not call onLoadMore twice.
        if (!enablePullLoad || footerHidden || pullLoading) {
            return;
        }
        pullLoading = true;
        setFooterState(STATE_LOADING);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void setHeaderState(int state) {
        headerArrow.setVisibility(state == STATE_LOADING ? View.INVISIBLE : View.VISIBLE);
        // The arrow flips 180 degrees in READY to show that releasing will refresh.
        headerArrow.setRotation(state == STATE_READY ? 180 : 0);
        headerProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
        headerHint.setText(state == STATE_READY ? "松开刷新数据"
                : state == STATE_LOADING ? getContext().getString(R.string.loading) : "下拉刷新");
    }

    private void setFooterState(int state) {
        footerProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
        footerHint.setText(state == STATE_READY ? "松开载入更多"
                : getContext().getString(state == STATE_LOADING ? R.string.load_more_now : R.string.load_more));
    }

    private int getHeaderHeight() {
        int height = headerContent.getHeight();
        // Before the header content has been laid out its height is 0, so 60 dp is used instead:
        // at density 2 that is 120 px.
        return height > 0 ? height : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private int getHeaderVisibleHeight() {
        return headerView.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        // Clamped at 0 so pushing upward past the collapsed header cannot give a negative height.
        lp.height = Math.max(0, height);
        headerView.setLayoutParams(lp);
    }

    private int getFooterBottomMargin() {
        return ((ViewGroup.MarginLayoutParams) footerContent.getLayoutParams()).bottomMargin;
    }

    private void setFooterBottomMargin(int margin) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) footerContent.getLayoutParams();
        lp.bottomMargin = Math.max(0, margin);
        footerContent.setLayoutParams(lp);
    }

    private void updateHeaderHeight(float delta) {
        // delta has already been divided by OFFSET_RATIO by the caller.
        setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
        // While refreshing, the header keeps its loading state however far it is pulled.
        if (!refreshing) {
            setHeaderState(getHeaderVisibleHeight() > getHeaderHeight() ? STATE_READY : STATE_NORMAL);
        }
        // Keeps the list at the top so the growing header stays in view.
        setSelection(0);
    }

    private void updateFooterHeight(float delta) {
        int margin = getFooterBottomMargin() + (int) delta;
        if (!pullLoading) {
            // Raw upward travel of 108 px gives 108 / 1.8 = 60 px of margin, which is past 50, so
            // the footer shows READY.
            setFooterState(margin > PULL_LOAD_MORE_DELTA ? STATE_READY : STATE_NORMAL);
        }
        setFooterBottomMargin(margin);
    }

    /** Scrolls the header back: to its full height while refreshing, else to nothing. */
    private void resetHeaderHeight() {
        int height = getHeaderVisibleHeight();
        // Returns early when the header is already collapsed, or while refreshing if it is no
        // taller than its full height; in that case it stays where it is.
        if (height == 0 || refreshing && height <= getHeaderHeight()) {
            return;
        }
        int finalHeight = refreshing ? getHeaderHeight() : 0;
        scrollingHeader = true;
        // Scrolls from the current height to the final one; computeScroll applies each step to the
        // layout height.
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void resetFooterHeight() {
        int margin = getFooterBottomMargin();
        if (margin > 0) {
            scrollingHeader = false;
            // The footer margin always animates back to 0, even while loading.
            scroller.startScroll(0, margin, 0, -margin, SCROLL_DURATION);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The first event seen may not be ACTION_DOWN, so the start point is captured from
        // whatever event arrives first.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header branch is tested first, so when the list is short and both ends are
                // visible, pulling down stretches the header.
                if (enablePullRefresh && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RATIO);
                } else if (enablePullLoad && !footerHidden && getLastVisiblePosition() == totalItemCount - 1
                        && (getFooterBottomMargin() > 0 || deltaY < 0)) {
                    // The sign is flipped because pulling the footer means moving the finger up.
                    updateFooterHeight(-deltaY / OFFSET_RATIO);
                }
                break;
            // Handles UP, CANCEL and any other action as the end of the gesture.
            default:
                lastY = -1;
                if (getFirstVisiblePosition() == 0 && getHeaderVisibleHeight() > 0) {
                    // A refresh starts only when the header was stretched beyond its full content
                    // height, and not while one is already running.
                    if (enablePullRefresh && !refreshing && getHeaderVisibleHeight() > getHeaderHeight()) {
                        refreshing = true;
                        setHeaderState(STATE_LOADING);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                    // While refreshing, this settles the header at its full height; otherwise it
                    // collapses it.
                    resetHeaderHeight();
                } else if (getLastVisiblePosition() == totalItemCount - 1 && getFooterBottomMargin() > 0) {
                    if (getFooterBottomMargin() > PULL_LOAD_MORE_DELTA) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        // The event always goes on to ListView so normal scrolling and item clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Each frame while the animation runs, the current value is applied and another redraw is
        // posted, until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            if (scrollingHeader) {
                setHeaderVisibleHeight(scroller.getCurrY());
            } else {
                setFooterBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Stores the listener instead of replacing this view's own registration with the
        // superclass.
        scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
