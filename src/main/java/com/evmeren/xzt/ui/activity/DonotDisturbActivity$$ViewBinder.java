/*
 * Connects a DonotDisturbActivity to its inflated layout. Each required view is looked up by
 * resource id, cast and stored in the matching field. Five of those views, plus the toolbar back
 * button, get a click listener that forwards to the activity's single onClick. bind must run after
 * the layout exists, because findRequiredView fails on a missing id. unbind clears the same seven
 * fields.
 */
package com.evmeren.xzt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evmeren.xzt.R;

public class DonotDisturbActivity$$ViewBinder<T extends DonotDisturbActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so a failed lookup or cast reports which binding
    // broke.
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.mState, "field 'mState'");
    target.mState = finder.castView(view, R.id.mState, "field 'mState'");
    // This view both fills a field and gets a listener. The listener is passed the clicked view,
    // so onClick can branch on its id.
    view = finder.findRequiredView(source, R.id.mStartTime, "field 'mStartTime' and method 'onClick'");
    target.mStartTime = finder.castView(view, R.id.mStartTime, "field 'mStartTime'");
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so one quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mEndTime, "field 'mEndTime' and method 'onClick'");
    target.mEndTime = finder.castView(view, R.id.mEndTime, "field 'mEndTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mOpen, "field 'mOpen' and method 'onClick'");
    target.mOpen = finder.castView(view, R.id.mOpen, "field 'mOpen'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mChange, "field 'mChange' and method 'onClick'");
    target.mChange = finder.castView(view, R.id.mChange, "field 'mChange'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mCancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = finder.castView(view, R.id.mCancel, "field 'mCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The back button is bound only to a listener, with no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.topbar_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mState = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mOpen = null;
    target.mChange = null;
    target.mCancel = null;
  }
}
