/*
 * Binds the activity's four view fields to views found in its layout and sends clicks on three
 * views (the send text, the back button and the add-person view) to the activity's one onClick
 * method. Every lookup goes through findRequiredView, and each listener is a
 * DebouncingOnClickListener, so clicks are debounced before they reach the activity. unbind clears
 * the stored fields.
 */
package com.evmeren.xzt.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evmeren.xzt.R;
import com.evmeren.xzt.widget.CustomToolBar;

import mabbas007.tagsedittext.TagsEditText;

public class SendMsgWithReceiverActivity$$ViewBinder<T extends com.evmeren.xzt.ui.activity.SendMsgWithReceiverActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.<CustomToolBar>castView(view, R.id.mToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.edit_send_message, "field 'editSendMessage'");
    target.editSendMessage = finder.<EditText>castView(view, R.id.edit_send_message, "field 'editSendMessage'");
    // The send view is both stored in a field and used as a click target, so the listener is set
    // on the same view just looked up.
    view = finder.findRequiredView(source, R.id.mSendMsg, "field 'mSendMsg' and method 'onClick'");
    target.mSendMsg = finder.<TextView>castView(view, R.id.mSendMsg, "field 'mSendMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tagsEditText, "field 'mTagsEditText'");
    target.mTagsEditText = finder.<TagsEditText>castView(view, R.id.tagsEditText, "field 'mTagsEditText'");
    // The back and add-person views are only click targets and are never stored on the activity.
    view = finder.findRequiredView(source, R.id.topbar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_Person_tag, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the four fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.editSendMessage = null;
    target.mSendMsg = null;
    target.mTagsEditText = null;
  }
}
