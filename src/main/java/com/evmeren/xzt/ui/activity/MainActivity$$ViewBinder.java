/*
 * ButterKnife binder for MainActivity. bind looks up the five tab views by id, stores each in its
 * mTab field and gives all five one debounced listener that forwards to onClick; unbind nulls the
 * fields. findRequiredView fails with the given description if an id is missing from the layout.
 */
package com.evmeren.xzt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evmeren.xzt.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One instance is shared across the tabs. ButterKnife's debounce drops a tap that arrives
    // before the previous click has been handled, so rapid tab taps cannot run onClick twice at
    // once.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    view = finder.findRequiredView(source, R.id.mTab1, "field 'mTab1' and method 'onClick'");
    target.mTab1 = finder.castView(view, R.id.mTab1, "field 'mTab1'");
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.mTab2, "field 'mTab2' and method 'onClick'");
    target.mTab2 = finder.castView(view, R.id.mTab2, "field 'mTab2'");
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.mTab3, "field 'mTab3' and method 'onClick'");
    target.mTab3 = finder.castView(view, R.id.mTab3, "field 'mTab3'");
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.mTab4, "field 'mTab4' and method 'onClick'");
    target.mTab4 = finder.castView(view, R.id.mTab4, "field 'mTab4'");
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.mTab5, "field 'mTab5' and method 'onClick'");
    target.mTab5 = finder.castView(view, R.id.mTab5, "field 'mTab5'");
    view.setOnClickListener(listener);
  }

  @Override
  public void unbind(T target) {
    target.mTab1 = null;
    target.mTab2 = null;
    target.mTab3 = null;
    target.mTab4 = null;
    target.mTab5 = null;
  }
}
