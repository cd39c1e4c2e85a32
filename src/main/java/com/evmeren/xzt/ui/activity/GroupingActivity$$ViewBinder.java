/*
 * Connects GroupingActivity's layout to its fields and click handler. bind looks up six required
 * views by id, casts each into the matching field of the target, and attaches debounced listeners
 * to the back and right toolbar buttons, which both forward to target.onClick. unbind clears the
 * six view fields afterwards.
 */
package com.evmeren.xzt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evmeren.xzt.R;

public class GroupingActivity$$ViewBinder<T extends com.evmeren.xzt.ui.activity.GroupingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.mErrorTip, "field 'mErrorTip'");
    target.mErrorTip = finder.castView(view, R.id.mErrorTip, "field 'mErrorTip'");
    view = finder.findRequiredView(source, R.id.mErrorLayout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.mErrorLayout, "field 'mErrorLayout'");
    // The layout id is mRecycle while the field is mRecycler; the description string names the
    // field, so a failed lookup points at mRecycler.
    view = finder.findRequiredView(source, R.id.mRecycle, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.mRecycle, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.mHeader, "field 'header'");
    target.header = finder.castView(view, R.id.mHeader, "field 'header'");
    view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    // Both buttons share one handler, which tells them apart by view id; the debouncing listener
    // drops a click that follows another too quickly.
    view = finder.findRequiredView(source, R.id.topbar_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.topbar_right, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared here; the click listeners set in bind stay on their views.
    target.mToolbar = null;
    target.mErrorTip = null;
    target.mErrorLayout = null;
    target.mRecycler = null;
    target.header = null;
    target.mRefreshLayout = null;
  }
}
