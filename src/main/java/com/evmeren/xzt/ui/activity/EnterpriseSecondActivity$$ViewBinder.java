/*
 * Binds the ten view fields of EnterpriseSecondActivity to the views in its layout and clears them
 * again. For each field, bind looks the view up by id with findRequiredView and then assigns it
 * through castView. The quoted field description goes with each lookup so that ButterKnife can
 * name the field in its error if a view is missing. unbind sets every field back to null, and the
 * activity's network callbacks test mRecycler for null to tell that the screen has closed.
 */
package com.evmeren.xzt.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvedex.library.FairySearchView;
import com.evmeren.xzt.R;
import com.evmeren.xzt.widget.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class EnterpriseSecondActivity$$ViewBinder<T extends EnterpriseSecondActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each pair of lines finds a view and then assigns
        // it to its field.
        View view;
        view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.topbar_back, "field 'mBack'");
        target.mBack = finder.castView(view, R.id.topbar_back, "field 'mBack'");
        view = finder.findRequiredView(source, R.id.topbar_right, "field 'mRight'");
        target.mRight = finder.castView(view, R.id.topbar_right, "field 'mRight'");
        view = finder.findRequiredView(source, R.id.searchView, "field 'mSearchView'");
        target.mSearchView = finder.castView(view, R.id.searchView, "field 'mSearchView'");
        view = finder.findRequiredView(source, R.id.mHeader, "field 'mHeader'");
        target.mHeader = finder.castView(view, R.id.mHeader, "field 'mHeader'");
        view = finder.findRequiredView(source, R.id.mErrorTip, "field 'mErrorTip'");
        target.mErrorTip = finder.castView(view, R.id.mErrorTip, "field 'mErrorTip'");
        view = finder.findRequiredView(source, R.id.mErrorLayout, "field 'mErrorLayout'");
        target.mErrorLayout = finder.castView(view, R.id.mErrorLayout, "field 'mErrorLayout'");
        view = finder.findRequiredView(source, R.id.mRecycler, "field 'mRecycler'");
        target.mRecycler = finder.castView(view, R.id.mRecycler, "field 'mRecycler'");
        view = finder.findRequiredView(source, R.id.mFooter, "field 'mFooter'");
        target.mFooter = finder.castView(view, R.id.mFooter, "field 'mFooter'");
        view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    }

    /**
     * Nulls exactly the fields that bind sets, so no view reference outlives the screen.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mBack = null;
        target.mRight = null;
        target.mSearchView = null;
        target.mHeader = null;
        target.mErrorTip = null;
        target.mErrorLayout = null;
        target.mRecycler = null;
        target.mFooter = null;
        target.mRefreshLayout = null;
    }
}
