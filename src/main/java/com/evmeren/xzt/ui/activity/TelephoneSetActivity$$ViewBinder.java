/*
 * Binds TelephoneSetActivity's layout views to its fields through ButterKnife and sends their
 * clicks to onClickView. bind looks up each view by id in the source, casts it into the matching
 * field and attaches a debouncing click listener. unbind clears those same fields, so the activity
 * stops holding the views.
 */
package com.evmeren.xzt.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evmeren.xzt.R;
import com.evmeren.xzt.widget.CustomToolBar;

public class TelephoneSetActivity$$ViewBinder<T extends TelephoneSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not of the field's type, so a layout edit that removes or retypes one of these views
    // fails here at bind time rather than later.
    view = finder.findRequiredView(source, R.id.call_before_turn, "field 'callBeforeTurn' and method 'onClickView'");
    target.callBeforeTurn = finder.castView(view, R.id.call_before_turn, "field 'callBeforeTurn'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished
    // handling the previous one, so a quick double tap does not open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.donot_disturb, "field 'donotDisturb' and method 'onClickView'");
    target.donotDisturb = finder.castView(view, R.id.donot_disturb, "field 'donotDisturb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.one_number_pass, "field 'oneNumberPass' and method 'onClickView'");
    target.oneNumberPass = finder.castView(view, R.id.one_number_pass, "field 'oneNumberPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.call_setup, "field 'callSetup' and method 'onClickView'");
    target.callSetup = finder.castView(view, R.id.call_setup, "field 'callSetup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The toolbar is bound as a field only and gets no click listener.
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.call_weijietip, "field 'callWeijietip' and method 'onClickView'");
    target.callWeijietip = finder.castView(view, R.id.call_weijietip, "field 'callWeijietip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClickView'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The back arrow is bound only for its click, so it has no field and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.topbar_back, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.callBeforeTurn = null;
    target.donotDisturb = null;
    target.oneNumberPass = null;
    target.callSetup = null;
    target.mToolbar = null;
    target.callWeijietip = null;
    target.btnCancel = null;
  }
}
