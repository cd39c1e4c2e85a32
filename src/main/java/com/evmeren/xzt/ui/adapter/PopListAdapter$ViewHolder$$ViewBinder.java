/*
 * Fills the single TextView field mType of PopListAdapter.ViewHolder from a row when the holder's
 * constructor calls ButterKnife.bind, and clears it again in unbind. A missing id raises an error
 * naming the field.
 */
package com.evmeren.xzt.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmeren.xzt.R;

public class PopListAdapter$ViewHolder$$ViewBinder<T extends PopListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mType, "field 'mType'");
        target.mType = finder.castView(view, R.id.mType, "field 'mType'");
    }

    @Override public void unbind(T target) {
        target.mType = null;
    }
}
