/*
 * Callback for clicks on several views, with an int type telling which.
 */
package com.evmeren.xzt.interfaces;

import android.view.View;

/**
 * <p>多个View点击事件的回调</p>
 *
 */
public interface OnClickedListener {
    void onClick(View view, int type);

}
