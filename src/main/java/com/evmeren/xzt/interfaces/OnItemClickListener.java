/*
 * Callback told the clicked view and its position in the list.
 */
package com.evmeren.xzt.interfaces;

import android.view.View;

/**
 * <p>Item点击事件</p>
 *
 */
public interface OnItemClickListener {
    void onItemClick(View view,int position);
}
