/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no registry here serves:
 * only the members this app calls.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 下拉刷新、上拉加载更多的容器。子 View：ClassicsHeader（头部）、内容、ClassicsFooter（底部，可省）。
 * 内容到顶时下拉、超过头部高度松手即刷新；内容到底时上拉、超过底部高度松手即加载更多。
 * 头部在内容上方、底部在内容下方，拖动时整体平移。
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private ClassicsHeader mHeader;
    private ClassicsFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private int mHeaderHeight;
    private int mFooterHeight;
    private final int mTouchSlop;
    private int mState = STATE_NONE;
    /** 1 向下拖（刷新），-1 向上拖（加载），0 未拖动 */
    private int mDrag;
    private float mDownX;
    private float mDownY;
    private float mOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = dp2px(100);
        mFooterHeight = dp2px(60);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    /** 头部高度，也是松手刷新要拉过的距离 */
    public void setHeaderHeight(float dp) {
        mHeaderHeight = dp2px(dp);
        requestLayout();
    }

    /** 底部高度，也是松手加载要拉过的距离 */
    public void setFooterHeight(float dp) {
        mFooterHeight = dp2px(dp);
        requestLayout();
    }

    /** 直接进入刷新状态并回调 onRefresh；正在刷新或加载时返回 false */
    public boolean autoRefresh() {
        if (mState != STATE_NONE) {
            return false;
        }
        // onRefresh runs synchronously inside this call, while the library's autoRefresh first
        // waits a short delay and animates the header down.
        startRefresh();
        return true;
    }

    /** 直接进入加载状态并回调 onLoadmore；正在刷新或加载时返回 false */
    public boolean autoLoadmore() {
        if (mState != STATE_NONE) {
            return false;
        }
        startLoadmore();
        return true;
    }

    @Override
    public void finishRefresh() {
        if (mState != STATE_REFRESHING) {
            return;
        }
        mState = STATE_NONE;
        moveTo(0);
        setHeaderText("下拉刷新");
    }

    @Override
    public void finishLoadmore() {
        if (mState != STATE_LOADING) {
            return;
        }
        mState = STATE_NONE;
        moveTo(0);
        setFooterText("上拉加载更多");
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof ClassicsHeader) {
            mHeader = (ClassicsHeader) child;
        } else if (child instanceof ClassicsFooter) {
            mFooter = (ClassicsFooter) child;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 布局里没写头部或底部时补上默认的
        if (mHeader == null) {
            // When none is declared, the library falls back to other header and footer styles, not
            // these Classics views.
            addView(new ClassicsHeader(getContext()));
        }
        if (mFooter == null) {
            addView(new ClassicsFooter(getContext()));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        if (mHeader != null) {
            mHeader.measure(width, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        }
        if (mFooter != null) {
            mFooter.measure(width, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        if (mHeader != null) {
            mHeader.layout(0, -mHeaderHeight, width, 0);
        }
        if (mFooter != null) {
            mFooter.layout(0, height, width, height + mFooterHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mState != STATE_NONE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDrag = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                mDrag = dragDirection(ev);
                break;
            default:
                break;
        }
        return mDrag != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mState != STATE_NONE) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDrag = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == 0) {
                    mDrag = dragDirection(ev);
                }
                if (mDrag != 0) {
                    // 阻尼：手指移动一半的距离
                    float dy = (ev.getY() - mDownY) / 2;
                    // The header and footer text stays the same during the drag, while the
                    // library's Classics views switch to a release prompt once the drag passes the
                    // threshold.
                    moveTo(mDrag > 0 ? Math.max(0, dy) : Math.min(0, dy));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDrag > 0 && mOffset >= mHeaderHeight) {
                    startRefresh();
                } else if (mDrag < 0 && -mOffset >= mFooterHeight) {
                    startLoadmore();
                } else {
                    moveTo(0);
                }
                mDrag = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                moveTo(0);
                mDrag = 0;
                break;
            default:
                break;
        }
        return true;
    }

    /** 本次拖动的方向：内容到顶且有刷新监听时向下为 1，内容到底且有加载监听时向上为 -1，否则 0 */
    private int dragDirection(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) < Math.abs(dx)) {
            return 0;
        }
        if (dy > 0 && mRefreshListener != null && !canContentScroll(-1)) {
            return 1;
        }
        if (dy < 0 && mLoadmoreListener != null && !canContentScroll(1)) {
            return -1;
        }
        return 0;
    }

    private boolean canContentScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter && canScroll(child, direction)) {
                return true;
            }
        }
        return false;
    }

    /** 这个 View 或它里面任何一个可见的 View 还能往 direction 方向滚动 */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        moveTo(mHeaderHeight);
        setHeaderText("正在刷新...");
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        mState = STATE_LOADING;
        moveTo(-mFooterHeight);
        setFooterText("正在加载...");
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
    }

    private void setHeaderText(String text) {
        if (mHeader != null) {
            mHeader.setText(text);
        }
    }

    private void setFooterText(String text) {
        if (mFooter != null) {
            mFooter.setText(text);
        }
    }

    /** 把所有子 View 平移 offset，头部或底部随之露出 */
    private void moveTo(float offset) {
        // Offsets take effect at once with no animation, whereas the library animates the content
        // back to rest and to its refreshing position.
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
