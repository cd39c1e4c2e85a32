/*
 * Makes a grid measure itself at the full height of all its rows, so every item is shown without
 * the grid scrolling internally.
 */
package com.evmeren.xzt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class HeightGridView extends GridView {

    public HeightGridView(Context context) {
        super(context);
    }

    public HeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // let the grid take the full height of all its rows
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        // The width passes through unchanged. Shifting right by two keeps the size inside the bits
        // a MeasureSpec uses for size, because the top two bits hold the mode.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
