/*
 * Binds the views of a MeetingDetailActivity to its fields and click handler, and clears them
 * again. bind looks up each view by id in source through the finder, casts it to the field's type
 * and stores it on target. The restart, delete and back views also get a click listener that
 * forwards to target.onClick. unbind nulls the same fields, so it belongs after bind, once the
 * views are no longer used.
 */
package com.evmeren.xzt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evmeren.xzt.R;

public class MeetingDetailActivity$$ViewBinder<T extends MeetingDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required; the quoted description names the field or method in the error
     * ButterKnife raises when that id is not found in source.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Scratch reference, reused for each view that needs both a field and a click listener.
        View view;
        target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'"), R.id.mToolbar, "field 'mToolbar'");
        target.mTitle = finder.castView(finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'"), R.id.mTitle, "field 'mTitle'");
        target.mGridView = finder.castView(finder.findRequiredView(source, R.id.mGridView, "field 'mGridView'"), R.id.mGridView, "field 'mGridView'");
        target.mStartTime = finder.castView(finder.findRequiredView(source, R.id.mStartTime, "field 'mStartTime'"), R.id.mStartTime, "field 'mStartTime'");
        target.mEndTime = finder.castView(finder.findRequiredView(source, R.id.mEndTime, "field 'mEndTime'"), R.id.mEndTime, "field 'mEndTime'");
        target.mMeetContent = finder.castView(finder.findRequiredView(source, R.id.mMeetContent, "field 'mMeetContent'"), R.id.mMeetContent, "field 'mMeetContent'");
        view = finder.findRequiredView(source, R.id.btn_restart, "field 'btnRestart' and method 'onClick'");
        target.btnRestart = finder.castView(view, R.id.btn_restart, "field 'btnRestart'");
        // The debouncing listener ignores a click that follows another too closely, so a quick
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
        target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mStartLayout = finder.castView(finder.findRequiredView(source, R.id.mStartLayout, "field 'mStartLayout'"), R.id.mStartLayout, "field 'mStartLayout'");
        target.mEndLayout = finder.castView(finder.findRequiredView(source, R.id.mEndLayout, "field 'mEndLayout'"), R.id.mEndLayout, "field 'mEndLayout'");
        // The back view has no field on the activity; it is looked up only to attach the listener,
        // so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.topbar_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the field references are released here; the listeners attached in bind stay on the
     * views.
     */
    @Override public void unbind(T target) {
        target.mToolbar = null;
        target.mTitle = null;
        target.mGridView = null;
        target.mStartTime = null;
        target.mEndTime = null;
        target.mMeetContent = null;
        target.btnRestart = null;
        target.btnDelete = null;
        target.mStartLayout = null;
        target.mEndLayout = null;
    }
}
