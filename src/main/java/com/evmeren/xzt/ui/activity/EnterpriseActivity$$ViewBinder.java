/*
 * Binds the enterprise contacts screen's views to its fields and wires its two top-bar buttons.
 * bind looks up each required view in source by id, casts it to the field's type and stores it on
 * the target, then attaches click listeners that forward to target.onClick. unbind clears the same
 * nine fields, so the target must not touch them once unbound.
 */
package com.evmeren.xzt.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telvedex.library.FairySearchView;
import com.evmeren.xzt.R;
import com.evmeren.xzt.widget.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class EnterpriseActivity$$ViewBinder<T extends EnterpriseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.searchView, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.searchView, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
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
    view = finder.findRequiredView(source, R.id.topbar_back, "method 'onClick'");
    // The debouncing listener drops a click that follows too soon after another, so a quick double
    // tap on back reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topbar_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners set in bind stay on the views; only the field references are dropped,
    // and the activity's search callback checks mRecycler for null to detect this state.
    target.mToolbar = null;
    target.mSearchView = null;
    target.btnCancel = null;
    target.mHeader = null;
    target.mErrorTip = null;
    target.mErrorLayout = null;
    target.mRecycler = null;
    target.mFooter = null;
    target.mRefreshLayout = null;
  }
}
