/*
 * Fills the fragment's six view fields from the inflated layout and clears them again: bind looks
 * up each id and casts it to the field's type, and unbind sets every field back to null, which is
 * what the fragment's mRecycler == null checks detect.
 */
package com.evmeren.xzt.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evmeren.xzt.R;

@SuppressWarnings("ALL")
public class EnterpriseContactsFragment$$ViewBinder<T extends EnterpriseContactsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing from the
    // layout, so no field is left null after bind.
    view = finder.findRequiredView(source, R.id.mHeader, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.mHeader, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.mErrorTip, "field 'mErrorTip'");
    target.mErrorTip = finder.castView(view, R.id.mErrorTip, "field 'mErrorTip'");
    view = finder.findRequiredView(source, R.id.mErrorLayout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.mErrorLayout, "field 'mErrorLayout'");
    view = finder.findRequiredView(source, R.id.mRecycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.mRecycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.mFooter, "field 'mFooter'");
    target.mFooter = finder.castView(view, R.id.mFooter, "field 'mFooter'");
    view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views be released once the fragment's view is gone.
    target.mHeader = null;
    target.mErrorTip = null;
    target.mErrorLayout = null;
    target.mRecycler = null;
    target.mFooter = null;
    target.mRefreshLayout = null;
  }
}
