/*
 * Connects the activity's view fields to views looked up by id, and sends clicks on the start
 * button and the back button to the activity's onClick, each through a DebouncingOnClickListener.
 * bind must run before any of these fields is read. unbind clears the four fields but leaves the
 * click listeners attached to their views.
 */
package com.evmeren.xzt.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evmeren.xzt.R;
import com.evmeren.xzt.widget.CustomToolBar;
import com.evmeren.xzt.widget.HeightGridView;

public class InstantStartActivity$$ViewBinder<T extends InstantStartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.mGridView, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.mGridView, "field 'mGridView'");
    // The view found here is used twice: to fill mStartMeet and to attach the click listener, so
    // the message for a missing view names both.
    view = finder.findRequiredView(source, R.id.mStartMeet, "field 'mStartMeet' and method 'onClick'");
    target.mStartMeet = finder.castView(view, R.id.mStartMeet, "field 'mStartMeet'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.number, "field 'mNums'");
    target.mNums = finder.castView(view, R.id.number, "field 'mNums'");
    // topbar_back has no field. It is looked up only to attach the listener, and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.topbar_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mGridView = null;
    target.mStartMeet = null;
    target.mNums = null;
  }
}
