package com.evmeren.xzt.base;

/**
 * 页面的Presenter；页面在initPresenter()中返回自己的实现，没有时返回null。
 */
public interface BasePresenter {
}
