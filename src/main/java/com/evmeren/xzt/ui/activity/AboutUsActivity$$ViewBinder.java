/*
 * Binds the six AboutUsActivity view fields to their layout views by id and clears them again on
 * unbind, in ButterKnife's binder form.
 */
package com.evmeren.xzt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evmeren.xzt.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.topbar_back, "field 'mBack'");
    // castView converts the found view to the field's declared type, here ImageView.
    target.mBack = finder.castView(view, R.id.topbar_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.mVersionName, "field 'mVersionName'");
    target.mVersionName = finder.castView(view, R.id.mVersionName, "field 'mVersionName'");
    view = finder.findRequiredView(source, R.id.mCheckVersion, "field 'mCheckVersion'");
    target.mCheckVersion = finder.castView(view, R.id.mCheckVersion, "field 'mCheckVersion'");
    view = finder.findRequiredView(source, R.id.mInstallTime, "field 'mInstallTime'");
    target.mInstallTime = finder.castView(view, R.id.mInstallTime, "field 'mInstallTime'");
    view = finder.findRequiredView(source, R.id.mCheckLayout, "field 'mCheckLayout'");
    target.mCheckLayout = finder.castView(view, R.id.mCheckLayout, "field 'mCheckLayout'");
  }

  /**
   * Nulls each field so the activity keeps no references to the views after unbind.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mToolbar = null;
    target.mVersionName = null;
    target.mCheckVersion = null;
    target.mInstallTime = null;
    target.mCheckLayout = null;
  }
}
