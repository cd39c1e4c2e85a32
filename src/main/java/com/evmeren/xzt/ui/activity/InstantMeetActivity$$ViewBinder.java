/*
 * Binds InstantMeetActivity's views for ButterKnife. bind looks up each view by id in source and
 * casts it into the matching activity field. Four of the views get a DebouncingOnClickListener
 * that passes the tapped view to the activity's onClick, which tells them apart by id. unbind
 * clears the five fields so the activity keeps no view references afterwards.
 */
package com.evmeren.xzt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evmeren.xzt.R;

public class InstantMeetActivity$$ViewBinder<T extends InstantMeetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the description string when an id is missing from
   * the layout, so every id used here must exist in the bound view tree.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.mGridView, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.mGridView, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.mNumbers, "field 'mNumbers'");
    target.mNumbers = finder.castView(view, R.id.mNumbers, "field 'mNumbers'");
    view = finder.findRequiredView(source, R.id.mBtnAllBanned, "field 'mBtnAllBanned' and method 'onClick'");
    target.mBtnAllBanned = finder.castView(view, R.id.mBtnAllBanned, "field 'mBtnAllBanned'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mBtnClose, "field 'mBtnClose' and method 'onClick'");
    target.mBtnClose = finder.castView(view, R.id.mBtnClose, "field 'mBtnClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // topbar_back and addPerson only get click listeners; the activity has no fields for them, so
    // unbind has nothing to clear for these two.
    view = finder.findRequiredView(source, R.id.topbar_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.addPerson, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mGridView = null;
    target.mNumbers = null;
    target.mBtnAllBanned = null;
    target.mBtnClose = null;
  }
}
