/*
 * Connects SystemSetActivity's layout to its fields and click handler. bind looks up each required
 * view in the source, casts mToolbar and mCallType into the target's fields, and gives the back
 * button and the three setting rows one shared listener that forwards to target.onClick. unbind
 * clears only the two field references; the click listeners stay on the views.
 */
package com.evmeren.xzt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evmeren.xzt.R;

public class SystemSetActivity$$ViewBinder<T extends SystemSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One debouncing listener serves all four clickable views, so quick repeat clicks are dropped.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // findRequiredView fails with the given description when the id is absent from the layout,
    // naming the field or method it was needed for.
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.mCallType, "field 'mCallType'");
    target.mCallType = finder.castView(view, R.id.mCallType, "field 'mCallType'");
    view = finder.findRequiredView(source, R.id.topbar_back, "method 'onClick'");
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.layout_perinfo, "method 'onClick'");
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.layout_callset, "method 'onClick'");
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.layout_about, "method 'onClick'");
    view.setOnClickListener(listener);
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mCallType = null;
  }
}
