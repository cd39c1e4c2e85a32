/*
 * Binds the toolbar of a MessageFragment's layout to its mToolbar field in bind, failing if the id
 * is missing, and sets that field back to null in unbind.
 */
package com.evmeren.xzt.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evmeren.xzt.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
  }
}
