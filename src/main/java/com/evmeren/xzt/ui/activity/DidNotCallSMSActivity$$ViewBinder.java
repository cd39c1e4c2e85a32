/*
 * Binds the missed-call reminder screen. bind stores the toolbar and the switch image in the
 * activity's fields and sends back-button clicks, debounced against rapid repeats, to the
 * activity's onClick; unbind clears both fields. Clicks on the switch image are not wired here;
 * the activity sets that listener itself.
 */
package com.evmeren.xzt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evmeren.xzt.R;

public class DidNotCallSMSActivity$$ViewBinder<T extends com.evmeren.xzt.ui.activity.DidNotCallSMSActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.mDidnotCallSwitch, "field 'mDidnotCallSwitch'");
    target.mDidnotCallSwitch = finder.castView(view, R.id.mDidnotCallSwitch, "field 'mDidnotCallSwitch'");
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
    target.mDidnotCallSwitch = null;
  }
}
