/*
 * Binds SchduleRepeatActivity's toolbar and option list fields and routes back-button clicks to
 * the activity's onClick; unbind clears the two fields.
 */
package com.evmeren.xzt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evmeren.xzt.R;

public class SchduleRepeatActivity$$ViewBinder<T extends com.evmeren.xzt.ui.activity.SchduleRepeatActivity>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder,
        final T target,
                     Object source) {
        target.mToolBar = finder.castView(finder.findRequiredView(source, R.id.mToolbar, "field 'mToolBar'"), R.id.mToolbar, "field 'mToolBar'");
        // The mRecycler field is bound to the view with id mRecycler_repeat, not mRecycler.
        target.mRecycler = finder.castView(finder.findRequiredView(source, R.id.mRecycler_repeat, "field 'mRecycler'"), R.id.mRecycler_repeat, "field 'mRecycler'");
        View view = finder.findRequiredView(source, R.id.topbar_back, "method 'onClick'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a burst of
        // taps does not run onClick several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mToolBar = null;
        target.mRecycler = null;
    }
}
