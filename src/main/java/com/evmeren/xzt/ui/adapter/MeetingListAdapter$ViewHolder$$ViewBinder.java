/*
 * Fills the four TextView fields of MeetingListAdapter.ViewHolder from a row view.
 * ButterKnife.bind in the holder's constructor calls bind with the holder as target and the row as
 * source, and unbind clears the same fields.
 */
package com.evmeren.xzt.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmeren.xzt.R;

public class MeetingListAdapter$ViewHolder$$ViewBinder<T extends MeetingListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a missing id raises an error naming the quoted field.
        // castView then fits the view to the field's type.
        view = finder.findRequiredView(source, R.id.item_meet_name, "field 'itemMeetName'");
        target.itemMeetName = finder.castView(view, R.id.item_meet_name, "field 'itemMeetName'");
        view = finder.findRequiredView(source, R.id.item_meet_state, "field 'itemMeetState'");
        target.itemMeetState = finder.castView(view, R.id.item_meet_state, "field 'itemMeetState'");
        view = finder.findRequiredView(source, R.id.item_meet_datetime, "field 'itemMeetDatetime'");
        target.itemMeetDatetime = finder.castView(view, R.id.item_meet_datetime, "field 'itemMeetDatetime'");
        view = finder.findRequiredView(source, R.id.item_meet_person, "field 'itemMeetPerson'");
        target.itemMeetPerson = finder.castView(view, R.id.item_meet_person, "field 'itemMeetPerson'");
    }

    /**
     * Nulls every bound field so the holder no longer keeps the row's views.
     */
    @Override public void unbind(T target) {
        target.itemMeetName = null;
        target.itemMeetState = null;
        target.itemMeetDatetime = null;
        target.itemMeetPerson = null;
    }
}
