// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): written for this project from its
// callers; not the library's code.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view (the list) and fills itself with it. Dragging down further than the
 * threshold while the content cannot scroll up refreshes; dragging up while it cannot scroll down
 * loads more. The header shows above the content while refreshing.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private View mHeader;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private final int mTouchSlop;
    private final int mThreshold;
    private float mDownY;
    private boolean mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public SmartRefreshLayout setRefreshHeader(View header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        header.setVisibility(mRefreshing ? VISIBLE : GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // Here the refresh ends at once by hiding the header, unlike the library, which animates
        // the header back out of view.
        mRefreshing = false;
        if (mHeader != null) {
            mHeader.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        mLoading = false;
        return this;
    }

    /** Starts a refresh as a pull down would; false when one is already running. */
    public boolean autoRefresh() {
        // Here onRefresh runs synchronously, before this returns, and no header animation plays,
        // unlike the library, which animates the header into view.
        if (mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        if (mHeader != null) {
            mHeader.setVisibility(VISIBLE);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts loading more as a pull up would; false when a refresh or load is running. */
    public boolean autoLoadmore() {
        if (mRefreshing || mLoading) {
            return false;
        }
        // No footer is shown while loading more here, unlike the library, which brings its footer
        // into view.
        mLoading = true;
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
        return true;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeader) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int headerHeight = 0;
        if (mHeader != null && mHeader.getVisibility() != GONE) {
            mHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            headerHeight = mHeader.getMeasuredHeight();
        }
        View content = content();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - headerHeight), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        if (mHeader != null && mHeader.getVisibility() != GONE) {
            top = mHeader.getMeasuredHeight();
            mHeader.layout(0, 0, r - l, top);
        }
        View content = content();
        if (content != null) {
            content.layout(0, top, r - l, top + content.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            // Here neither the content nor the header follows the finger during a drag, unlike the
            // library, which moves them with the pull. The choice between refresh and load more is
            // made only on ACTION_UP.
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mRefreshing && !mLoading && content != null
                        && ((dy > mTouchSlop && !content.canScrollVertically(-1))
                        || (dy < -mTouchSlop && !content.canScrollVertically(1)))) {
                    mDragging = true;
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                onInterceptTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - mDownY;
                View content = content();
                if (mDragging && dy > mThreshold && !content.canScrollVertically(-1)) {
                    autoRefresh();
                } else if (mDragging && dy < -mThreshold && !content.canScrollVertically(1)) {
                    autoLoadmore();
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
