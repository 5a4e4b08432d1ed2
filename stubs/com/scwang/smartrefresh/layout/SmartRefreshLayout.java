// Stand-in for SmartRefreshLayout 1.x (not served for this build): a layout around one content
// view. Pulling down while the content is at its top starts a refresh, pulling up while it is at
// its bottom starts a load-more (for a wrapper: while no list shown inside it can scroll that
// way), and autoRefresh() starts a refresh from code 400 ms later. The layout stays refreshing / loading
// until finishRefresh() / finishLoadmore(). No header or footer is drawn; the content follows
// the finger while pulling.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private final int mTouchSlop;
    // How far the content (which moves half the finger's way) must be pulled to start.
    private final float mTriggerDistance;
    private float mDownY;
    // 1 = pulling down for a refresh, -1 = pulling up for a load-more, 0 = not pulling.
    private int mPull;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    @Override
    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    @Override
    public void autoRefresh() {
        // As the library documents, the refresh starts 400 ms later, so a listener set right
        // after this call still receives it.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        }, 400);
    }

    @Override
    public void finishRefresh() {
        mRefreshing = false;
    }

    @Override
    public void finishLoadmore() {
        mLoading = false;
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    private void startRefresh() {
        if (mRefreshing || mLoading || mRefreshListener == null) return;
        mRefreshing = true;
        mRefreshListener.onRefresh(this);
    }

    private void startLoadmore() {
        mLoading = true;
        mLoadmoreListener.onLoadmore(this);
    }

    /** Which pull a finger move of dy starts: only one without a running refresh / load-more. */
    private int pullDirection(float dy) {
        View content = getChildAt(0);
        if (mRefreshing || mLoading) return 0;
        if (dy > mTouchSlop && mRefreshListener != null && !canScroll(content, -1)) return 1;
        if (dy < -mTouchSlop && mLoadmoreListener != null && !canScroll(content, 1)) return -1;
        return 0;
    }

    /** Whether the view, or a shown view inside it (a list in a wrapper), can still scroll. */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mPull == 0) {
            mPull = pullDirection(ev.getY() - mDownY);
        }
        return mPull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPull == 0) mPull = pullDirection(dy);
                if (mPull != 0) {
                    getChildAt(0).setTranslationY(mPull > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mPull > 0 && dy / 2 >= mTriggerDistance) startRefresh();
                if (mPull < 0 && -dy / 2 >= mTriggerDistance) startLoadmore();
                // fall through: the content springs back either way
            case MotionEvent.ACTION_CANCEL:
                getChildAt(0).animate().translationY(0);
                mPull = 0;
                break;
        }
        return true;
    }
}
