/*
 * Connects PerInfoChangeActivity's view fields and its click handler to the inflated layout. bind
 * looks up each id in source through the ButterKnife Finder, casts the view to the field's type
 * and stores it on the target. The four clickable ids each get a listener that forwards to the
 * target's single onClick, which tells them apart by view id. unbind later clears the stored view
 * fields, so bind has to run before the activity reads any of them.
 */
package com.evmeren.xzt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evmeren.xzt.R;

public class PerInfoChangeActivity$$ViewBinder<T extends PerInfoChangeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each setOnClickListener call must follow its
        // own findRequiredView and come before the next one.
        View view;
        // Each findRequiredView call fails binding when the id is missing from source; the
        // description string is what names the field or method in that failure.
        view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
        target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
        // DebouncingOnClickListener folds rapid repeated taps into a single doClick, so a fast
        // double tap on save or a code button reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_inline, "field 'editInline'");
        target.editInline = finder.castView(view, R.id.edit_inline, "field 'editInline'");
        view = finder.findRequiredView(source, R.id.edit_verifyCode, "field 'editVerifyCode'");
        target.editVerifyCode = finder.castView(view, R.id.edit_verifyCode, "field 'editVerifyCode'");
        view = finder.findRequiredView(source, R.id.btn_verifyCode, "field 'btnVerifyCode' and method 'onClick'");
        target.btnVerifyCode = finder.castView(view, R.id.btn_verifyCode, "field 'btnVerifyCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_mobile, "field 'editMobile'");
        target.editMobile = finder.castView(view, R.id.edit_mobile, "field 'editMobile'");
        view = finder.findRequiredView(source, R.id.edit_verifyCode_mobile, "field 'editVerifyCodeMobile'");
        target.editVerifyCodeMobile = finder.castView(view, R.id.edit_verifyCode_mobile, "field 'editVerifyCodeMobile'");
        view = finder.findRequiredView(source, R.id.btn_verifyCode_mobile, "field 'btnVerifyCodeMobile' and method 'onClick'");
        target.btnVerifyCodeMobile = finder.castView(view, R.id.btn_verifyCode_mobile, "field 'btnVerifyCodeMobile'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_outline, "field 'editOutline'");
        target.editOutline = finder.castView(view, R.id.edit_outline, "field 'editOutline'");
        view = finder.findRequiredView(source, R.id.edit_shortNumber, "field 'editShortNumber'");
        target.editShortNumber = finder.castView(view, R.id.edit_shortNumber, "field 'editShortNumber'");
        ((View) finder.findRequiredView(source, R.id.topbar_back, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.btnSave = null;
        target.editInline = null;
        target.editVerifyCode = null;
        target.btnVerifyCode = null;
        target.editMobile = null;
        target.editVerifyCodeMobile = null;
        target.btnVerifyCodeMobile = null;
        target.editOutline = null;
        target.editShortNumber = null;
    }
}
