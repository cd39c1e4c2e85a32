/*
 * Fills the six view fields of MobileContactsAdapter.ViewHolder from a contact row.
 * ButterKnife.bind in the holder's constructor calls bind with the holder as target and the row as
 * source, and unbind clears the same fields.
 */
package com.evmeren.xzt.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmeren.xzt.R;

public class MobileContactsAdapter$ViewHolder$$ViewBinder<T extends MobileContactsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so a missing id raises an error naming the quoted field.
        // castView fits each view to its field's type: a TextView for the avatar, ImageViews for
        // the check and add icons, and a RelativeLayout for the call area.
        view = finder.findRequiredView(source, R.id.contacts_avatar, "field 'contactsAvatar'");
        target.contactsAvatar = finder.castView(view, R.id.contacts_avatar, "field 'contactsAvatar'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.mCheck, "field 'mCheck'");
        target.mCheck = finder.castView(view, R.id.mCheck, "field 'mCheck'");
        view = finder.findRequiredView(source, R.id.mAdd, "field 'mAdd'");
        target.mAdd = finder.castView(view, R.id.mAdd, "field 'mAdd'");
        view = finder.findRequiredView(source, R.id.mCallLayout, "field 'mCallLayout'");
        target.mCallLayout = finder.castView(view, R.id.mCallLayout, "field 'mCallLayout'");
    }

    /**
     * Nulls every bound field.
     */
    @Override public void unbind(T target) {
        target.contactsAvatar = null;
        target.tvName = null;
        target.tvNumber = null;
        target.mCheck = null;
        target.mAdd = null;
        target.mCallLayout = null;
    }
}
