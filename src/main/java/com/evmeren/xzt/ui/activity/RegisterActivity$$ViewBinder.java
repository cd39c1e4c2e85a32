/*
 * Connects RegisterActivity's view fields and tap handling to an inflated layout. bind looks up
 * each id in source through the finder, casts it to the field's type and stores it on target. Four
 * of the views also get a listener that forwards the tap to target.onClick, which tells them apart
 * by view id. unbind later sets the same fields back to null, so the fields are only usable
 * between bind and unbind.
 */
package com.evmeren.xzt.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evmeren.xzt.R;
import com.evmeren.xzt.widget.CustomToolBar;

/**
 * The type parameter accepts RegisterActivity or a subclass, so the package-level fields of target
 * can be assigned directly from this same package.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. findRequiredView fails with an error naming
    // the quoted field when the id is not in the layout, and castView does the same when the view
    // has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.edit_username, "field 'editUsername'");
    target.editUsername = finder.castView(view, R.id.edit_username, "field 'editUsername'");
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'");
    target.editPwd = finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
    view = finder.findRequiredView(source, R.id.edit_inline, "field 'editInline'");
    target.editInline = finder.castView(view, R.id.edit_inline, "field 'editInline'");
    view = finder.findRequiredView(source, R.id.edit_verifyCode, "field 'editVerifyCode'");
    target.editVerifyCode = finder.castView(view, R.id.edit_verifyCode, "field 'editVerifyCode'");
    view = finder.findRequiredView(source, R.id.edit_verifyCode_mobile, "field 'editVerifyMobile'");
    target.editVerifyMobile = finder.castView(view, R.id.edit_verifyCode_mobile, "field 'editVerifyMobile'");
    view = finder.findRequiredView(source, R.id.btn_verifyCode, "field 'btnVerifyCode' and method 'onClick'");
    target.btnVerifyCode = finder.castView(view, R.id.btn_verifyCode, "field 'btnVerifyCode'");
    // The debouncing listener drops a repeated tap that arrives before the previous one has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_verifyCode_mobile, "field 'btnVerifyMobile' and method 'onClick'");
    target.btnVerifyMobile = finder.castView(view, R.id.btn_verifyCode_mobile, "field 'btnVerifyMobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_outline, "field 'editOutline'");
    target.editOutline = finder.castView(view, R.id.edit_outline, "field 'editOutline'");
    view = finder.findRequiredView(source, R.id.edit_mobile, "field 'editMobile'");
    target.editMobile = finder.castView(view, R.id.edit_mobile, "field 'editMobile'");
    view = finder.findRequiredView(source, R.id.mRegister, "field 'mRegister' and method 'onClick'");
    target.mRegister = finder.castView(view, R.id.mRegister, "field 'mRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rg_ispublish, "field 'rgIspublish'");
    target.rgIspublish = finder.castView(view, R.id.rg_ispublish, "field 'rgIspublish'");
    view = finder.findRequiredView(source, R.id.edit_shortNumber, "field 'editShortNumber'");
    target.editShortNumber = finder.castView(view, R.id.edit_shortNumber, "field 'editShortNumber'");
    view = finder.findRequiredView(source, R.id.rb_yes, "field 'rbYes'");
    target.rbYes = finder.castView(view, R.id.rb_yes, "field 'rbYes'");
    view = finder.findRequiredView(source, R.id.rb_no, "field 'rbNo'");
    target.rbNo = finder.castView(view, R.id.rb_no, "field 'rbNo'");
    // The back arrow is looked up only for its click listener and has no field on target, which is
    // why unbind has nothing to clear for it.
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
    // Clears exactly the fifteen fields that bind assigned, dropping the activity's references to
    // the views. Any code that touches those fields after this gets null.
    target.mToolbar = null;
    target.editUsername = null;
    target.editPwd = null;
    target.editInline = null;
    target.editVerifyCode = null;
    target.editVerifyMobile = null;
    target.btnVerifyCode = null;
    target.btnVerifyMobile = null;
    target.editOutline = null;
    target.editMobile = null;
    target.mRegister = null;
    target.rgIspublish = null;
    target.editShortNumber = null;
    target.rbYes = null;
    target.rbNo = null;
  }
}
