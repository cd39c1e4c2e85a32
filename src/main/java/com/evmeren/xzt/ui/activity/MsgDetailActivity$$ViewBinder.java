/*
 * Fills the four @Bind fields of MsgDetailActivity from its view hierarchy in bind and clears them
 * in unbind, so bind must run before the activity touches those fields.
 */
package com.evmeren.xzt.ui.activity;

import butterknife.ButterKnife;

import com.evmeren.xzt.R;

public class MsgDetailActivity$$ViewBinder<T extends com.evmeren.xzt.ui.activity.MsgDetailActivity>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder,
        final T target,
                     Object source) {
        // findRequiredView fails with the quoted field description when the id is absent, and
        // castView converts the found view to the field's declared type.
        target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'"), R.id.mToolbar, "field 'mToolbar'");
        target.mRecycler = finder.castView(finder.findRequiredView(source, R.id.mRecycler, "field 'mRecycler'"), R.id.mRecycler, "field 'mRecycler'");
        target.msgEdit = finder.castView(finder.findRequiredView(source, R.id.msgEdit, "field 'msgEdit'"), R.id.msgEdit, "field 'msgEdit'");
        target.send = finder.castView(finder.findRequiredView(source, R.id.send, "field 'send'"), R.id.send, "field 'send'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the view references once the activity is unbound.
        target.mToolbar = null;
        target.mRecycler = null;
        target.msgEdit = null;
        target.send = null;
    }
}
