/*
 * Connects CallSetupActivity to its views for ButterKnife. bind finds the toolbar and the three
 * switch images in the source by id, casts each one to its field type and stores it in the target.
 * It also sends clicks on the back button to the activity's onClick. unbind clears the same four
 * fields.
 */
package com.evmeren.xzt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evmeren.xzt.R;

public class CallSetupActivity$$ViewBinder<T extends CallSetupActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from the source, and the string names the
        // field in that error.
        target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'"), R.id.mToolbar, "field 'mToolbar'");
        target.mCallWaitSwitch = finder.castView(finder.findRequiredView(source, R.id.mCallWaitSwitch, "field 'mCallWaitSwitch'"), R.id.mCallWaitSwitch, "field 'mCallWaitSwitch'");
        target.mCallKeepSwitch = finder.castView(finder.findRequiredView(source, R.id.mCallKeepSwitch, "field 'mCallKeepSwitch'"), R.id.mCallKeepSwitch, "field 'mCallKeepSwitch'");
        target.mCallBusySwitch = finder.castView(finder.findRequiredView(source, R.id.mCallBusySwitch, "field 'mCallBusySwitch'"), R.id.mCallBusySwitch, "field 'mCallBusySwitch'");
        // The back button is not kept in a field; only the listener set on it below keeps a link
        // to the target.
        View backView = finder.findRequiredView(source, R.id.topbar_back, "method 'onClick'");
        // The debouncing listener drops a click that comes right after another, so rapid repeated
        // taps do not each call onClick.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the stored fields are cleared; the back button's listener stays on its view.
        target.mToolbar = null;
        target.mCallWaitSwitch = null;
        target.mCallKeepSwitch = null;
        target.mCallBusySwitch = null;
    }
}
