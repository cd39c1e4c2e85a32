/*
 * Binds GroupSelectActivity's toolbar, grid, back icon and right text view to its fields by
 * resource id, and clears them again on unbind. Each findRequiredView call carries a field
 * description for its error message when the id is missing, and castView converts the view to the
 * field's declared type.
 */
package com.evmeren.xzt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evmeren.xzt.R;

public class GroupSelectActivity$$ViewBinder<T extends GroupSelectActivity>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mToolbar = finder.castView(finder.<View>findRequiredView(source, R.id.mToolbar,
        "field 'mToolbar'"), R.id.mToolbar, "field 'mToolbar'");
    target.mGrid = finder.castView(finder.<View>findRequiredView(source, R.id.mGrid,
        "field 'mGrid'"), R.id.mGrid, "field 'mGrid'");
    target.mBack = finder.castView(finder.<View>findRequiredView(source, R.id.topbar_back,
        "field 'mBack'"), R.id.topbar_back, "field 'mBack'");
    target.mRight = finder.castView(finder.<View>findRequiredView(source, R.id.topbar_right,
        "field 'mRight'"), R.id.topbar_right, "field 'mRight'");
  }

  /**
   * Nulls all four fields so the activity holds no view references once unbound.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mGrid = null;
    target.mBack = null;
    target.mRight = null;
  }
}
