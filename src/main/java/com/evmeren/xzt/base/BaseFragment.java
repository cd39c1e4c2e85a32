/*
 * Base fragment that splits setup across the view lifecycle: views are inflated and bound in
 * onCreateView, and the presenter and the listener and data hooks run in onViewCreated once the
 * view exists. Unlike BaseActivity it has no initView hook.
 */
package com.evmeren.xzt.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 所有Fragment的基类：加载布局、绑定控件，然后依次调用initListener、initData。
 */
public abstract class BaseFragment extends Fragment {

    protected BasePresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs again whenever the view is recreated, for example when the fragment comes back from
        // the back stack, so mPresenter is replaced and both hooks rerun.
        mPresenter = initPresenter();
        initListener();
        initData();
    }

    public abstract int getLayoutId();

    protected abstract BasePresenter initPresenter();

    protected abstract void initListener();

    protected abstract void initData();

    public abstract void showLoading();

    public abstract void dismissLoading();

    public abstract void showToast(String message);

    public abstract void showEmptyView();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds in onDestroyView rather than onDestroy because the fragment can outlive its view
        // and must drop references to the old views.
        ButterKnife.unbind(this);
    }
}
