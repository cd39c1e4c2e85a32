/*
 * Base activity that fixes the start-up order for every screen and makes each subclass supply its
 * layout, presenter and the loading, toast and empty-view callbacks that shared code can call on
 * any page.
 */
package com.evmeren.xzt.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 所有页面的基类：设置布局、绑定控件，然后依次调用initView、initListener、initData。
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected BasePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first so ButterKnife.bind finds the views; initPresenter runs
        // before initView so all three hooks can use mPresenter, which may be null.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mPresenter = initPresenter();
        initView();
        initListener();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract BasePresenter initPresenter();

    protected void initView() {
    }

    protected abstract void initListener();

    protected abstract void initData();

    public abstract void showLoading();

    public abstract void dismissLoading();

    public abstract void showToast(String message);

    public abstract void showEmptyView();

    /**
     * 状态栏使用深色图标
     */
    protected void setStatusBarDarkMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Sets this single flag as the whole visibility value, so system UI flags set earlier
            // are cleared; below API 23 nothing changes.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
