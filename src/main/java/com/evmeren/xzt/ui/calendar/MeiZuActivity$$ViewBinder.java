/*
 * Attaches click listeners to three views of a MeiZuActivity (the fab, iv_more and finish ids),
 * and each one forwards to the target's onClick through a DebouncingOnClickListener.
 * findRequiredView fails when an id is missing from source, and the string names the bound method
 * in that error.
 */
package com.evmeren.xzt.ui.calendar;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evmeren.xzt.R;

public class MeiZuActivity$$ViewBinder<T extends MeiZuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fab, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.finish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nothing is released here, so the three listeners stay on their views after unbind.
   */
  @Override
  public void unbind(T target) {
  }
}
