/*
 * Lists the two loading-animation kinds a caller can request.
 */
package com.evmeren.xzt.commonlib.ui.loading;

/**
 * 加载动画的类型。ZLoadingDialog 对两种类型都显示同一个转圈。
 */
public enum Z_TYPE {
    ROTATE_CIRCLE,
    STAR_LOADING
}
