/*
 * Binds the splash screen's skip label to the activity's mSkip field and forwards its clicks,
 * through a debouncing listener, to the activity's onClick; unbind clears the field.
 */
package com.evmeren.xzt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evmeren.xzt.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mSkip, "field 'mSkip' and method 'onClick'");
    target.mSkip = finder.castView(view, R.id.mSkip, "field 'mSkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mSkip = null;
  }
}
