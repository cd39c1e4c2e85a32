/*
 * Connects the views of OneNumberPassActivity's layout to its fields and its click handler. bind
 * looks up each required view in source by id and casts it into the matching field of target. For
 * the two open buttons and the back button it also installs a listener that forwards to
 * target.onClick, so all three clicks meet in one method that switches on the view id. unbind
 * clears the seven fields again and should follow bind; the listeners stay on the views.
 */
package com.evmeren.xzt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evmeren.xzt.R;

// Generated code from Butter Knife. Do not modify!
public class OneNumberPassActivity$$ViewBinder<T extends com.evmeren.xzt.ui.activity.OneNumberPassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description of what the view is bound to, and Butter Knife puts it in
    // the error it raises when the id is absent from source.
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.edit_telephone, "field 'editTelephone'");
    target.editTelephone = finder.castView(view, R.id.edit_telephone, "field 'editTelephone'");
    view = finder.findRequiredView(source, R.id.mTelephoneState, "field 'mTelephoneState'");
    target.mTelephoneState = finder.castView(view, R.id.mTelephoneState, "field 'mTelephoneState'");
    // This view is both stored in a field and given a listener, so its description names the field
    // and onClick together.
    view = finder.findRequiredView(source, R.id.mTelephoneOpen, "field 'mTelephoneOpen' and method 'onClick'");
    target.mTelephoneOpen = finder.castView(view, R.id.mTelephoneOpen, "field 'mTelephoneOpen'");
    // The debouncing listener ignores repeated clicks in quick succession, so a fast double tap
    // does not reach onClick twice and fire two open or cancel requests.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_mobile, "field 'editMobile'");
    target.editMobile = finder.castView(view, R.id.edit_mobile, "field 'editMobile'");
    view = finder.findRequiredView(source, R.id.mMobileState, "field 'mMobileState'");
    target.mMobileState = finder.castView(view, R.id.mMobileState, "field 'mMobileState'");
    view = finder.findRequiredView(source, R.id.mMobileOpen, "field 'mMobileOpen' and method 'onClick'");
    target.mMobileOpen = finder.castView(view, R.id.mMobileOpen, "field 'mMobileOpen'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.topbar_back, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.editTelephone = null;
    target.mTelephoneState = null;
    target.mTelephoneOpen = null;
    target.editMobile = null;
    target.mMobileState = null;
    target.mMobileOpen = null;
  }
}
