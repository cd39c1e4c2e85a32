/*
 * Connects the five view fields of CallRecordListFragment to the views found in source. bind finds
 * each view by its id, casts it to the field's type and assigns it. ButterKnife's findRequiredView
 * throws if a view is missing, and the error names the field from the description string. The
 * header field is found by the mHeader id. unbind sets the same five fields back to null.
 */
package com.evmeren.xzt.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evmeren.xzt.R;

public class CallRecordListFragment$$ViewBinder<T extends CallRecordListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mErrorLayout, "field 'mErrorLayout'");
        target.mErrorLayout = finder.castView(view, R.id.mErrorLayout, "field 'mErrorLayout'");
        view = finder.findRequiredView(source, R.id.mErrorTip, "field 'mErrorTip'");
        target.mErrorTip = finder.castView(view, R.id.mErrorTip, "field 'mErrorTip'");
        view = finder.findRequiredView(source, R.id.mHeader, "field 'header'");
        target.header = finder.castView(view, R.id.mHeader, "field 'header'");
        view = finder.findRequiredView(source, R.id.mRecycler, "field 'mRecycler'");
        target.mRecycler = finder.castView(view, R.id.mRecycler, "field 'mRecycler'");
        view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    }

    /**
     * After this runs the fragment's view fields are null, so any code that may run later has to
     * null-check them, as showEmptyView and the call-record callback do.
     */
    @Override
    public void unbind(T target) {
        target.mErrorLayout = null;
        target.mErrorTip = null;
        target.header = null;
        target.mRecycler = null;
        target.mRefreshLayout = null;
    }
}
