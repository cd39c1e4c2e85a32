/*
 * Makes a grid measure at the full height of its content, then paints two-pixel white dividers
 * over its cells. A vertical line goes right of every cell not in the last column, and a
 * horizontal line goes under every cell not in the last row. In a partly filled last row, vertical
 * lines continue across the empty slots. The column count comes from the grid width divided by the
 * first child's width, so every cell is treated as that width.
 */
package com.evmeren.xzt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class ScrollGridView extends GridView {
	private boolean isDispatchDraw=false;
	public ScrollGridView(Context context) {
		super(context);
	}
	public ScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
    
    
    @Override
    protected void dispatchDraw(Canvas canvas) {
    	// The dividers are drawn after the children so they appear on top of the cells.
    	super.dispatchDraw(canvas);
    	if (getChildAt(0) != null) {
    		View firstCell = getChildAt(0);
    		// For example, a grid 300 wide with cells 100 wide gives 3 columns; integer division
    		// drops any leftover spacing.
    		int columns = getWidth() / firstCell.getWidth();
    		int cellCount = getChildCount();
    		// Example: 7 cells in 3 columns gives lastRowCells = 1, rows = 3, and underlinedCells = 6, so cells 1
    		// to 6 get bottom lines.
    		int lastRowCells = cellCount % columns;
    		int rows = 0;
    		if (lastRowCells == 0) {
    			rows = cellCount / columns;
    		} else {
    			rows = cellCount / columns + 1;
    		}
    		// cells up to this index get a bottom divider (all but the last row)
    		int underlinedCells = (rows - 1) * columns;

    		// Each divider is drawn as a pair of lines, at its offset and one pixel beyond it.
    		Paint paint = new Paint();
    		Paint paint2 = new Paint();
    		paint.setStyle(Paint.Style.STROKE);
    		paint2.setStyle(Paint.Style.STROKE);
    		paint.setStrokeWidth(2);
    		paint2.setStrokeWidth(2);
    		paint.setColor(Color.parseColor("#ffffff"));
    		paint2.setColor(Color.parseColor("#ffffff"));
    		for (int i = 0; i < cellCount; i++) {

    			View cellView = getChildAt(i);
    			int newTop = cellView.getTop();
    			int newLeft = cellView.getLeft();
    			int newRight = cellView.getRight();
    			int newBottom = cellView.getBottom();

    			// With 3 columns, i = 2 and i = 5 are rightmost cells and get no vertical line.
    			if ((i+1) % columns != 0) {
    				canvas.drawLine(newRight, newTop, newRight, newBottom, paint);
    				canvas.drawLine(newRight+1, newTop, newRight+1, newBottom, paint2);
    			}
    			if ((i + 1) <= underlinedCells) {
    				canvas.drawLine(newLeft, newBottom, newRight, newBottom, paint);
    				canvas.drawLine(newLeft, newBottom+1, newRight, newBottom+1, paint2);
    			}
    		}
    		// fill in the vertical dividers of the empty cells in the last row
    		if (lastRowCells != 0) {
    			for (int k = 0; k < columns - lastRowCells; k++) {
    				// For 7 cells in 3 columns, k is 0 and then 1. That draws at the last cell's
    				// right edge and one cell width further, the right edge of the first empty
    				// slot.
    				View lastView = getChildAt(cellCount - 1);
    				int newTop = lastView.getTop();
    				int newRight = lastView.getRight();
    				int newBottom = lastView.getBottom();
    				canvas.drawLine(newRight + lastView.getWidth() * k, newTop,
    						newRight + lastView.getWidth() * k, newBottom, paint);
    				canvas.drawLine(newRight + lastView.getWidth() * k + 1, newTop,
    						newRight + lastView.getWidth() * k + 1, newBottom, paint2);
    			}
    		}
    	}
    
	}
	
	
	
}
