/*
 * Draws letter group headers for a RecyclerView from the same ordered data list IndexBar produces.
 * getItemOffsets reserves a title-height gap above each group's first visible row, onDraw paints
 * the header into that gap, and onDrawOver paints a pinned header at the top for the first
 * laid-out row. All three read only the tag and isShowSuspension() of the item at the row's layout
 * position, so list position and data position must match.
 */
package com.evmeren.xzt.commonlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.evmeren.xzt.commonlib.indexbar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * 分组标题：在每个索引字母的第一条数据上方画一条标题栏（只对 isShowSuspension() 为 true 的数据），
 * 并在列表顶部画当前第一条可见数据所属字母的悬停标题。数据位置与列表位置一一对应。
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private static final int COLOR_TITLE_BG = 0xFFEEEEEE;
    private static final int COLOR_TITLE_TEXT = 0xFF999999;

    /**
     * Read on every layout and draw; after changing its contents or replacing it, gaps only change
     * once the RecyclerView lays out again.
     */
    private List<? extends BaseIndexPinyinBean> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTitleHeight;
    private final int mTextPaddingLeft;

    public SuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        // 30dp title bar height and 16dp text indent, converted once to pixels.
        mTitleHeight = (int) (30 * density);
        mTextPaddingLeft = (int) (16 * density);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setmDatas(List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The layout position is used because it stays valid while the adapter's data is being
        // changed.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (hasTitle(position)) {
            // A group-first row gets a title-height top inset; every other row gets none, so rows
            // within a group sit flush.
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (hasTitle(position)) {
                // The title fills exactly the inset above the child, measured from its top edge
                // less its top margin.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, bottom - mTitleHeight, right, bottom, mDatas.get(position).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // Child 0 is the topmost row the RecyclerView currently has laid out, whose group the
        // pinned header names.
        int position = ((RecyclerView.LayoutParams) parent.getChildAt(0).getLayoutParams()).getViewLayoutPosition();
        if (position < 0 || position >= mDatas.size()) {
            return;
        }
        BaseIndexPinyinBean bean = mDatas.get(position);
        if (!bean.isShowSuspension() || bean.getSuspensionTag() == null) {
            return;
        }
        // onDrawOver runs after the rows are drawn, so this bar stays on top of scrolled content;
        // it does not move aside as the next group's title approaches.
        drawTitle(c, parent.getPaddingLeft(), parent.getPaddingTop(), parent.getWidth() - parent.getPaddingRight(),
                parent.getPaddingTop() + mTitleHeight, bean.getSuspensionTag());
    }

    /**
     * 该位置是其字母的第一条且需要显示标题。
     */
    private boolean hasTitle(int position) {
        if (position < 0 || position >= mDatas.size()) {
            return false;
        }
        BaseIndexPinyinBean bean = mDatas.get(position);
        String tag = bean.getSuspensionTag();
        if (!bean.isShowSuspension() || tag == null) {
            return false;
        }
        // Example: tags A, A, B give titles at positions 0 and 2 only.
        return position == 0 || !tag.equals(mDatas.get(position - 1).getSuspensionTag());
    }

    private void drawTitle(Canvas c, int left, int top, int right, int bottom, String tag) {
        // One Paint is shared, so its colour is set again before each rectangle and each text on
        // every call.
        mPaint.setColor(COLOR_TITLE_BG);
        c.drawRect(left, top, right, bottom, mPaint);
        mPaint.setColor(COLOR_TITLE_TEXT);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Centres the text vertically in the bar the same way IndexBar centres its letters.
        float baseline = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f;
        c.drawText(tag, left + mTextPaddingLeft, baseline, mPaint);
    }
}
