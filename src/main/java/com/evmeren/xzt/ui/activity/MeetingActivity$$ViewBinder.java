/*
 * Connects a MeetingActivity to its layout: bind finds each required view by id in source, casts
 * it into the matching field of target, and gives two views debounced click listeners that forward
 * to target.onClick. unbind later clears the same seven fields.
 */
package com.evmeren.xzt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evmeren.xzt.R;

public class MeetingActivity$$ViewBinder<T extends MeetingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'"), R.id.mToolbar, "field 'mToolbar'");
    // The found view is kept in the local so that the same instance fills the field and gets the
    // click listener.
    view = finder.findRequiredView(source, R.id.mInstantLayout, "field 'mInstantLayout' and method 'onClick'");
    target.mInstantLayout = finder.castView(view, R.id.mInstantLayout, "field 'mInstantLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mErrorTip = finder.castView(finder.findRequiredView(source, R.id.mErrorTip, "field 'mErrorTip'"), R.id.mErrorTip, "field 'mErrorTip'");
    target.mErrorLayout = finder.castView(finder.findRequiredView(source, R.id.mErrorLayout, "field 'mErrorLayout'"), R.id.mErrorLayout, "field 'mErrorLayout'");
    target.mMeetingListRecycle = finder.castView(finder.findRequiredView(source, R.id.mMeetingListRecycle, "field 'mMeetingListRecycle'"), R.id.mMeetingListRecycle, "field 'mMeetingListRecycle'");
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'"), R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.header = finder.castView(finder.findRequiredView(source, R.id.mHeader, "field 'header'"), R.id.mHeader, "field 'header'");
    // topbar_back gets only a click handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.topbar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mInstantLayout = null;
    target.mErrorTip = null;
    target.mErrorLayout = null;
    target.mMeetingListRecycle = null;
    target.mRefreshLayout = null;
    target.header = null;
  }
}
