/*
 * Binds MobileContactsFragment's five view fields. bind finds each required view by id in the
 * source and casts it into the matching field, and unbind sets all five back to null. No click
 * handlers are attached here; the fragment wires clicks through its adapter's listeners.
 */
package com.evmeren.xzt.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evmeren.xzt.R;

public class MobileContactsFragment$$ViewBinder<T extends MobileContactsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id stops binding with an error naming the field it was needed for.
    view = finder.findRequiredView(source, R.id.mRecycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.mRecycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.indexBar, "field 'indexBar'");
    target.indexBar = finder.castView(view, R.id.indexBar, "field 'indexBar'");
    view = finder.findRequiredView(source, R.id.tvSideBarHint, "field 'tvSideBarHint'");
    target.tvSideBarHint = finder.castView(view, R.id.tvSideBarHint, "field 'tvSideBarHint'");
    view = finder.findRequiredView(source, R.id.mErrorTip, "field 'mErrorTip'");
    target.mErrorTip = finder.castView(view, R.id.mErrorTip, "field 'mErrorTip'");
    view = finder.findRequiredView(source, R.id.mErrorLayout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.mErrorLayout, "field 'mErrorLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRecycler = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
    target.mErrorTip = null;
    target.mErrorLayout = null;
  }
}
