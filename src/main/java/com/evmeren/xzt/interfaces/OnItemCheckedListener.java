/*
 * Callback told an item's position and its new checked state.
 */
package com.evmeren.xzt.interfaces;

/**
 * <p>Item选择事件</p>
 */
public interface OnItemCheckedListener {

    void onItemChecked(int pos, boolean isChecked);
}
