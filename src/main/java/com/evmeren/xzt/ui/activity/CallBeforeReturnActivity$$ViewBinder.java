/*
 * Connects the views of CallBeforeReturnActivity's layout to the activity's fields and sends their
 * clicks to its onClick method. bind runs first: it looks up each id in source, casts the view to
 * the field's declared type and assigns it. The four open buttons and the back control each get a
 * debounced listener that calls target.onClick. The back control has no field, only the listener.
 * unbind later clears the same fourteen fields, so the activity stops holding the views.
 */
package com.evmeren.xzt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evmeren.xzt.R;

// Generated code from Butter Knife. Do not modify!
public class CallBeforeReturnActivity$$ViewBinder<T extends com.evmeren.xzt.ui.activity.CallBeforeReturnActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the given description, when the id is absent from source.
    // Every id bound here must therefore exist in the layout the activity inflates. castView then
    // casts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.edit_unconditional, "field 'editUnconditional'");
    target.editUnconditional = finder.castView(view, R.id.edit_unconditional, "field 'editUnconditional'");
    view = finder.findRequiredView(source, R.id.edit_busy, "field 'editBusy'");
    target.editBusy = finder.castView(view, R.id.edit_busy, "field 'editBusy'");
    view = finder.findRequiredView(source, R.id.edit_noreply, "field 'editNoreply'");
    target.editNoreply = finder.castView(view, R.id.edit_noreply, "field 'editNoreply'");
    view = finder.findRequiredView(source, R.id.edit_offline, "field 'editOffline'");
    target.editOffline = finder.castView(view, R.id.edit_offline, "field 'editOffline'");
    view = finder.findRequiredView(source, R.id.result_layout, "field 'resultLayout'");
    target.resultLayout = finder.castView(view, R.id.result_layout, "field 'resultLayout'");
    view = finder.findRequiredView(source, R.id.mUnConditionalOpen, "field 'mUnConditionalOpen' and method 'onClick'");
    target.mUnConditionalOpen = finder.castView(view, R.id.mUnConditionalOpen, "field 'mUnConditionalOpen'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once. The view passed through lets onClick switch on its id; the same routing is repeated
    // for the other three open buttons.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mBusyOpen, "field 'mBusyOpen' and method 'onClick'");
    target.mBusyOpen = finder.castView(view, R.id.mBusyOpen, "field 'mBusyOpen'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mReplyOpen, "field 'mReplyOpen' and method 'onClick'");
    target.mReplyOpen = finder.castView(view, R.id.mReplyOpen, "field 'mReplyOpen'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mOfflineOpen, "field 'mOfflineOpen' and method 'onClick'");
    target.mOfflineOpen = finder.castView(view, R.id.mOfflineOpen, "field 'mOfflineOpen'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four state labels are bound like the number fields, with no listener, because they are
    // only written to after each server reply.
    view = finder.findRequiredView(source, R.id.mUnConditionalState, "field 'mUnConditionalState'");
    target.mUnConditionalState = finder.castView(view, R.id.mUnConditionalState, "field 'mUnConditionalState'");
    view = finder.findRequiredView(source, R.id.mBusyState, "field 'mBusyState'");
    target.mBusyState = finder.castView(view, R.id.mBusyState, "field 'mBusyState'");
    view = finder.findRequiredView(source, R.id.mNoReplyState, "field 'mNoReplyState'");
    target.mNoReplyState = finder.castView(view, R.id.mNoReplyState, "field 'mNoReplyState'");
    view = finder.findRequiredView(source, R.id.mOfflineState, "field 'mOfflineState'");
    target.mOfflineState = finder.castView(view, R.id.mOfflineState, "field 'mOfflineState'");
    // topbar_back is bound only for its click. No field is assigned, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.topbar_back, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, one line each. The click listeners set in bind are not
   * removed from the views here.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.editUnconditional = null;
    target.editBusy = null;
    target.editNoreply = null;
    target.editOffline = null;
    target.resultLayout = null;
    target.mUnConditionalOpen = null;
    target.mBusyOpen = null;
    target.mReplyOpen = null;
    target.mOfflineOpen = null;
    target.mUnConditionalState = null;
    target.mBusyState = null;
    target.mNoReplyState = null;
    target.mOfflineState = null;
  }
}
