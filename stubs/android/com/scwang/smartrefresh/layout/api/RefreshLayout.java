/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no registry here serves:
 * only the members this app calls.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * 刷新布局：监听器收到的参数类型，SmartRefreshLayout 实现它。
 */
public interface RefreshLayout {

    /** 结束刷新 */
    void finishRefresh();

    /** 结束加载更多 */
    void finishLoadmore();
}
