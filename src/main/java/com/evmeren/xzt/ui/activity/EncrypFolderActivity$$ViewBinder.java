/*
 * Binds the encrypted-folder screen's toolbar field by its resource id and forwards debounced
 * clicks on the toolbar back button to the activity's onClick. unbind clears the only field it
 * set; the back button is held only through its listener.
 */
package com.evmeren.xzt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evmeren.xzt.R;

public class EncrypFolderActivity$$ViewBinder<T extends EncrypFolderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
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
  }
}
