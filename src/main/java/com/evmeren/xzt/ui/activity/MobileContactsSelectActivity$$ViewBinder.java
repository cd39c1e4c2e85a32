/*
 * Connects a MobileContactsSelectActivity to its layout. bind looks up each required view by id
 * and casts it into the matching field on the activity. It also sends clicks on the select-all
 * box, the back button and the right toolbar button to the activity's single onClick method.
 * unbind nulls the view fields again, so the fields are usable only between the two calls.
 */
package com.evmeren.xzt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evmeren.xzt.R;

public class MobileContactsSelectActivity$$ViewBinder<T extends MobileContactsSelectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description when the id is absent from source, so
        // each of these views must exist in the layout; castView then converts the view to the
        // field's type.
        target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'"), R.id.mToolbar, "field 'mToolbar'");
        View view = finder.findRequiredView(source, R.id.mAllSelect, "field 'mAllSelect' and method 'onClick'");
        target.mAllSelect = finder.castView(view, R.id.mAllSelect, "field 'mAllSelect'");
        // The debouncing wrapper drops a tap that arrives while an earlier one is still being
        // handled; all three listeners forward to the same onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mNumTv = finder.castView(finder.findRequiredView(source, R.id.mNumTv, "field 'mNumTv'"), R.id.mNumTv, "field 'mNumTv'");
        target.mAllSelectLayout = finder.castView(finder.findRequiredView(source, R.id.mAllSelectLayout, "field 'mAllSelectLayout'"), R.id.mAllSelectLayout, "field 'mAllSelectLayout'");
        target.mRecycler = finder.castView(finder.findRequiredView(source, R.id.mRecycler, "field 'mRecycler'"), R.id.mRecycler, "field 'mRecycler'");
        target.indexBar = finder.castView(finder.findRequiredView(source, R.id.indexBar, "field 'indexBar'"), R.id.indexBar, "field 'indexBar'");
        target.tvSideBarHint = finder.castView(finder.findRequiredView(source, R.id.tvSideBarHint, "field 'tvSideBarHint'"), R.id.tvSideBarHint, "field 'tvSideBarHint'");
        ((View) finder.findRequiredView(source, R.id.topbar_back, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.topbar_right, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind stay attached to their views.
        target.mToolbar = null;
        target.mAllSelect = null;
        target.mNumTv = null;
        target.mAllSelectLayout = null;
        target.mRecycler = null;
        target.indexBar = null;
        target.tvSideBarHint = null;
    }
}
