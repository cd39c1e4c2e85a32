/*
 * Connects the views of a ContactsFragment's layout to its fields, and routes clicks on its three
 * tab layouts to its onClick method. bind looks up each view by id in the given source through the
 * Finder and stores it on the target. unbind sets the same twelve fields back to null. bind must
 * run after the layout exists and before the target reads any of these fields.
 */
package com.evmeren.xzt.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evmeren.xzt.R;

public class ContactsFragment$$ViewBinder<T extends ContactsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, so every
    // id bound here must exist in the layout. castView then casts the view to the field's declared
    // type, and the description names the field in any resulting error.
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.searchView, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.searchView, "field 'mSearchView'");
    // The description names both the field and onClick because this one lookup serves the field
    // binding and the listener set just below.
    view = finder.findRequiredView(source, R.id.mEnterpriseLayout, "field 'mEnterpriseLayout' and method 'onClick'");
    target.mEnterpriseLayout = finder.castView(view, R.id.mEnterpriseLayout, "field 'mEnterpriseLayout'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches target.onClick once. The clicked view is passed
    // through, and onClick uses its id to tell the three tabs apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mMobileLayout, "field 'mMobileLayout' and method 'onClick'");
    target.mMobileLayout = finder.castView(view, R.id.mMobileLayout, "field 'mMobileLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mPersonalLayout, "field 'mPersonalLayout' and method 'onClick'");
    target.mPersonalLayout = finder.castView(view, R.id.mPersonalLayout, "field 'mPersonalLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views get no listener; the fragment recolors the image and text pairs whenever
    // a tab is chosen.
    view = finder.findRequiredView(source, R.id.mContent, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.mContent, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.mEnterpriseImg, "field 'mEnterpriseImg'");
    target.mEnterpriseImg = finder.castView(view, R.id.mEnterpriseImg, "field 'mEnterpriseImg'");
    view = finder.findRequiredView(source, R.id.mEnterpriseText, "field 'mEnterpriseText'");
    target.mEnterpriseText = finder.castView(view, R.id.mEnterpriseText, "field 'mEnterpriseText'");
    view = finder.findRequiredView(source, R.id.mMobileImg, "field 'mMobileImg'");
    target.mMobileImg = finder.castView(view, R.id.mMobileImg, "field 'mMobileImg'");
    view = finder.findRequiredView(source, R.id.mMobileText, "field 'mMobileText'");
    target.mMobileText = finder.castView(view, R.id.mMobileText, "field 'mMobileText'");
    view = finder.findRequiredView(source, R.id.mPersonalImg, "field 'mPersonalImg'");
    target.mPersonalImg = finder.castView(view, R.id.mPersonalImg, "field 'mPersonalImg'");
    view = finder.findRequiredView(source, R.id.mPersonalText, "field 'mPersonalText'");
    target.mPersonalText = finder.castView(view, R.id.mPersonalText, "field 'mPersonalText'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mSearchView = null;
    target.mEnterpriseLayout = null;
    target.mMobileLayout = null;
    target.mPersonalLayout = null;
    target.mContent = null;
    target.mEnterpriseImg = null;
    target.mEnterpriseText = null;
    target.mMobileImg = null;
    target.mMobileText = null;
    target.mPersonalImg = null;
    target.mPersonalText = null;
  }
}
