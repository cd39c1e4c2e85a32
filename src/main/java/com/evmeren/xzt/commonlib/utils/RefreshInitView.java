/*
 * Applies one shared header and footer height to a SmartRefreshLayout, so every list needs the
 * same pull distance.
 */
package com.evmeren.xzt.commonlib.utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 刷新布局的统一设置
 */
public class RefreshInitView {

    /**
     * 初始化刷新头部：头部、底部的高度，也就是松手刷新、加载要拉过的距离（dp）
     */
    public static void initView(SmartRefreshLayout refreshLayout) {
        refreshLayout.setHeaderHeight(60);
        refreshLayout.setFooterHeight(50);
    }
}
