package com.evmeren.xzt.base;

/**
 * BasePresenter的空实现。
 */
public class BasePresenterImpl implements BasePresenter {
}
