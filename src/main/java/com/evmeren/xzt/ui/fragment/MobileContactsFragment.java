package com.evmeren.xzt.ui.fragment;

import com.evmeren.xzt.R;
import com.evmeren.xzt.base.BaseFragment;
import com.evmeren.xzt.base.BasePresenter;

/**
 * 通讯录标签里的手机通讯录页：暂时只是一个空列表，手机联系人由手机通讯录的工作填入。
 */
public class MobileContactsFragment extends BaseFragment {

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mobile_contacts_layout;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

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
