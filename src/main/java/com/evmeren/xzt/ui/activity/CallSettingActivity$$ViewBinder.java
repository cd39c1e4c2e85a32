/*
 * Wires the call-setting screen to its layout. bind looks up each required view, stores the cast
 * view in the activity's matching field, and routes clicks on the two check images and the back
 * button to the activity's single onClick, which tells them apart by view id. unbind clears the
 * stored fields so the activity no longer holds its views.
 */
package com.evmeren.xzt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evmeren.xzt.R;

public class CallSettingActivity$$ViewBinder<T extends com.evmeren.xzt.ui.activity.CallSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the given field when the id is absent from the
    // layout, so a layout missing any of these ids breaks binding.
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.mSetTelephone, "field 'mSetTelephone'");
    target.mSetTelephone = finder.castView(view, R.id.mSetTelephone, "field 'mSetTelephone'");
    view = finder.findRequiredView(source, R.id.mSetTelephoneCheck, "field 'mSetTelephoneCheck' and method 'onClick'");
    target.mSetTelephoneCheck = finder.castView(view, R.id.mSetTelephoneCheck, "field 'mSetTelephoneCheck'");
    // The debouncing listener ignores extra taps that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mSetMobile, "field 'mSetMobile'");
    target.mSetMobile = finder.castView(view, R.id.mSetMobile, "field 'mSetMobile'");
    view = finder.findRequiredView(source, R.id.mSetMobileCheck, "field 'mSetMobileCheck' and method 'onClick'");
    target.mSetMobileCheck = finder.castView(view, R.id.mSetMobileCheck, "field 'mSetMobileCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is bound only for clicks, with no field, so unbind has nothing of it to
    // clear.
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
    target.mSetTelephone = null;
    target.mSetTelephoneCheck = null;
    target.mSetMobile = null;
    target.mSetMobileCheck = null;
  }
}
