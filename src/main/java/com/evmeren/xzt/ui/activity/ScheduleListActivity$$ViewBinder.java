/*
 * Connects a ScheduleListActivity to its inflated views. bind looks up each required view by
 * resource id, casts it into the matching target field, and hooks the toolbar back and right
 * buttons to the activity's onClick. unbind clears the field references again, so these fields are
 * usable only between the two calls.
 */
package com.evmeren.xzt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evmeren.xzt.R;

public class ScheduleListActivity$$ViewBinder<T extends ScheduleListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent from source, so a
    // layout missing any of these views fails at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.mHeader, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.mHeader, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.mErrorTip, "field 'mErrorTip'");
    target.mErrorTip = finder.castView(view, R.id.mErrorTip, "field 'mErrorTip'");
    view = finder.findRequiredView(source, R.id.mErrorLayout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.mErrorLayout, "field 'mErrorLayout'");
    // The id mSchedule_list feeds the field named mRecyclerView; the names differ, so renaming
    // either side means keeping this pair in step.
    view = finder.findRequiredView(source, R.id.mSchedule_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mSchedule_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.mFooter, "field 'mFooter'");
    target.mFooter = finder.castView(view, R.id.mFooter, "field 'mFooter'");
    view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.topbar_back, "method 'onClick'");
    // Both buttons forward the clicked view to one onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.topbar_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mHeader = null;
    target.mErrorTip = null;
    target.mErrorLayout = null;
    target.mRecyclerView = null;
    target.mFooter = null;
    target.mRefreshLayout = null;
  }
}
