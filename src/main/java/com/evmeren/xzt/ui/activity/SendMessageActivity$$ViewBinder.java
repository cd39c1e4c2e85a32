/*
 * Wires the send-message screen's views into the activity. bind looks up each view by id in
 * source, casts it to its field's type and assigns it, and unbind clears those fields again. The
 * send button and the toolbar back button both route their clicks to the activity's single
 * onClick, which tells them apart by view id.
 */
package com.evmeren.xzt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evmeren.xzt.R;

public class SendMessageActivity$$ViewBinder<T extends SendMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'"), R.id.mToolbar, "field 'mToolbar'");
    target.editSendMessage = finder.castView(finder.findRequiredView(source, R.id.edit_send_message, "field 'editSendMessage'"), R.id.edit_send_message, "field 'editSendMessage'");
    View view;
    view = finder.findRequiredView(source, R.id.mSendMsg, "field 'mSendMsg' and method 'onClick'");
    target.mSendMsg = finder.castView(view, R.id.mSendMsg, "field 'mSendMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button gets a click listener only, and no field holds it, so unbind has nothing to
    // clear for it.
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
    target.editSendMessage = null;
    target.mSendMsg = null;
  }
}
