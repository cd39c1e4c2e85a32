package com.evmeren.xzt.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmeren.xzt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class CallRecordListFragment$$ViewBinder<T extends CallRecordListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.mErrorLayout, "field 'mErrorLayout'");
        target.mErrorLayout = (RelativeLayout) finder.castView(view, R.id.mErrorLayout, "field 'mErrorLayout'");
        view = (View) finder.findRequiredView(source, R.id.mErrorTip, "field 'mErrorTip'");
        target.mErrorTip = (TextView) finder.castView(view, R.id.mErrorTip, "field 'mErrorTip'");
        view = (View) finder.findRequiredView(source, R.id.mHeader, "field 'header'");
        target.header = (ClassicsHeader) finder.castView(view, R.id.mHeader, "field 'header'");
        view = (View) finder.findRequiredView(source, R.id.mRecycler, "field 'mRecycler'");
        target.mRecycler = (RecyclerView) finder.castView(view, R.id.mRecycler, "field 'mRecycler'");
        view = (View) finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mErrorLayout = null;
        target.mErrorTip = null;
        target.header = null;
        target.mRecycler = null;
        target.mRefreshLayout = null;
    }
}
