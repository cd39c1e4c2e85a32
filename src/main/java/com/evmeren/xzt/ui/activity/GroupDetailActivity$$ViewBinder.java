/*
 * ButterKnife binder for GroupDetailActivity. bind finds each view by id in source, casts four
 * widgets into the activity's fields, and attaches debouncing click listeners that all forward to
 * the activity's single onClick, which tells them apart by view id. unbind clears only those
 * fields. The back and right toolbar views get listeners but are never stored.
 */
package com.evmeren.xzt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evmeren.xzt.R;

public class GroupDetailActivity$$ViewBinder<T extends GroupDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.edit_groupName, "field 'editGroupName'");
    target.editGroupName = finder.castView(view, R.id.edit_groupName, "field 'editGroupName'");
    view = finder.findRequiredView(source, R.id.group_grid, "field 'groupGrid'");
    target.groupGrid = finder.castView(view, R.id.group_grid, "field 'groupGrid'");
    // The send button is both stored and clickable, so one lookup serves the field and its
    // listener.
    view = finder.findRequiredView(source, R.id.btn_sendMsg, "field 'sendMsg' and method 'onClick'");
    target.sendMsg = finder.castView(view, R.id.btn_sendMsg, "field 'sendMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topbar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topbar_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the four stored views are nulled; the listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.editGroupName = null;
    target.groupGrid = null;
    target.sendMsg = null;
  }
}
