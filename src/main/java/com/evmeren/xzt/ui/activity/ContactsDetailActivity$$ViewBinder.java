/*
 * Binds a ContactsDetailActivity to its inflated layout. bind looks up each required view by
 * resource id and casts it into the matching field of the target. For the tappable ids it also
 * installs a debouncing click listener that forwards to the target's one onClick. unbind later
 * clears the same fourteen fields. So bind must run before any bound field is read, and unbind
 * only once the views are no longer needed.
 */
package com.evmeren.xzt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evmeren.xzt.R;

/**
 * Implements ButterKnife's ViewBinder contract for the activity. The bound fields are assigned
 * directly as target fields, so they cannot be private in the activity.
 */
@SuppressWarnings("unchecked")
public class ContactsDetailActivity$$ViewBinder<T extends com.evmeren.xzt.ui.activity.ContactsDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup; it is only needed past the cast when a
        // listener has to be attached to the same view.
        View view;
        view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.mAvatar, "field 'mAvatar'");
        target.mAvatar = finder.castView(view, R.id.mAvatar, "field 'mAvatar'");
        view = finder.findRequiredView(source, R.id.mName, "field 'mName'");
        target.mName = finder.castView(view, R.id.mName, "field 'mName'");
        view = finder.findRequiredView(source, R.id.mCorpName, "field 'mCorpName'");
        target.mCorpName = finder.castView(view, R.id.mCorpName, "field 'mCorpName'");
        view = finder.findRequiredView(source, R.id.mDept, "field 'mDept'");
        target.mDept = finder.castView(view, R.id.mDept, "field 'mDept'");
        view = finder.findRequiredView(source, R.id.mMobile, "field 'mMobile'");
        target.mMobile = finder.castView(view, R.id.mMobile, "field 'mMobile'");
        view = finder.findRequiredView(source, R.id.mNeixian, "field 'mNeixian'");
        target.mNeixian = finder.castView(view, R.id.mNeixian, "field 'mNeixian'");
        view = finder.findRequiredView(source, R.id.mWaixian, "field 'mWaixian'");
        target.mWaixian = finder.castView(view, R.id.mWaixian, "field 'mWaixian'");
        // An id that is both a field and a click target is looked up once: the view is cast into
        // the field, and that same view then receives the listener.
        view = finder.findRequiredView(source, R.id.mWaiCall, "field 'mWaiCall' and method 'onClick'");
        target.mWaiCall = finder.castView(view, R.id.mWaiCall, "field 'mWaiCall'");
        // The debouncing listener drops a click that follows another one too closely, so a double
        // tap does not run the handler twice. Every listener here calls the same onClick, which
        // tells the views apart by id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.mMobileShort, "field 'mMobileShort'");
        target.mMobileShort = finder.castView(view, R.id.mMobileShort, "field 'mMobileShort'");
        view = finder.findRequiredView(source, R.id.mMobileShortCall, "field 'mMobileShortCall' and method 'onClick'");
        target.mMobileShortCall = finder.castView(view, R.id.mMobileShortCall, "field 'mMobileShortCall'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.mMobileCall, "field 'mMobileCall' and method 'onClick'");
        target.mMobileCall = finder.castView(view, R.id.mMobileCall, "field 'mMobileCall'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.mMobileMsg, "field 'mMobileMsg' and method 'onClick'");
        target.mMobileMsg = finder.castView(view, R.id.mMobileMsg, "field 'mMobileMsg'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.mNeiCall, "field 'mNeiCall' and method 'onClick'");
        target.mNeiCall = finder.castView(view, R.id.mNeiCall, "field 'mNeiCall'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onClick(view);
            }
        });
        // topbar_back and topbar_right have no field in the target. They are looked up only to
        // attach the listener, yet they still must exist in the layout or bind fails.
        view = finder.findRequiredView(source, R.id.topbar_back, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.topbar_right, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Nulls every field that bind assigned, so the target stops holding the views; the listeners
     * stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mAvatar = null;
        target.mName = null;
        target.mCorpName = null;
        target.mDept = null;
        target.mMobile = null;
        target.mNeixian = null;
        target.mWaixian = null;
        target.mWaiCall = null;
        target.mMobileShort = null;
        target.mMobileShortCall = null;
        target.mMobileCall = null;
        target.mMobileMsg = null;
        target.mNeiCall = null;
    }
}
