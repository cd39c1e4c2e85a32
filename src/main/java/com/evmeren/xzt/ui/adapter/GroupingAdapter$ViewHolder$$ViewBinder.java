/*
 * Wires the fields of GroupingAdapter.ViewHolder to the views of a grouping row. bind looks each
 * id up in the source view, lets ButterKnife fail when a required view is missing, and casts the
 * view into its holder field. unbind clears the same four fields, so the holder stops referencing
 * the row's views.
 */
package com.evmeren.xzt.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmeren.xzt.R;

public class GroupingAdapter$ViewHolder$$ViewBinder<T extends GroupingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name only labels the error raised if this lookup or the cast fails.
        view = finder.findRequiredView(source, R.id.group_name, "field 'groupName'");
        target.groupName = finder.castView(view, R.id.group_name, "field 'groupName'");
        view = finder.findRequiredView(source, R.id.group_count, "field 'groupCount'");
        target.groupCount = finder.castView(view, R.id.group_count, "field 'groupCount'");
        view = finder.findRequiredView(source, R.id.topline, "field 'topLine'");
        target.topLine = finder.castView(view, R.id.topline, "field 'topLine'");
        view = finder.findRequiredView(source, R.id.bottomline, "field 'bottomLine'");
        target.bottomLine = finder.castView(view, R.id.bottomline, "field 'bottomLine'");
    }

    @Override
    public void unbind(T target) {
        target.groupName = null;
        target.groupCount = null;
        target.topLine = null;
        target.bottomLine = null;
    }
}
