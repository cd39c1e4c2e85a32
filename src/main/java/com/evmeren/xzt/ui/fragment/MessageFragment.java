/*
 * Shows a message screen whose only bound view is the toolbar. initData hides the toolbar's back
 * button and sets a fixed title, so mToolbar must be bound before it runs. No presenter is
 * created, and the loading, toast and empty-view callbacks have empty bodies.
 */
package com.evmeren.xzt.ui.fragment;

import butterknife.Bind;

import com.evmeren.xzt.R;
import com.evmeren.xzt.base.BaseFragment;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.widget.CustomToolBar;

public class MessageFragment extends BaseFragment {
    @Bind(R.id.mToolbar)
    CustomToolBar mToolbar;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_layout;
    }

    @Override
    protected void initData() {
        mToolbar.hideBack();//不显示返回
        mToolbar.setTitle("消息");
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showEmptyView() {

    }
}
