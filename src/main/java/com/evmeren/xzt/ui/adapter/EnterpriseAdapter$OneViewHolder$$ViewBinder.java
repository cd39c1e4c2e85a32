/*
 * Binds the two text fields of EnterpriseAdapter's name-only row holder to their views and nulls
 * them on unbind. A missing id fails at findRequiredView, quoting the field name.
 */
package com.evmeren.xzt.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmeren.xzt.R;

public class EnterpriseAdapter$OneViewHolder$$ViewBinder<T extends EnterpriseAdapter.OneViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mDeptName, "field 'mDeptName'");
    target.mDeptName = finder.castView(view, R.id.mDeptName, "field 'mDeptName'");
    view = finder.findRequiredView(source, R.id.mCount, "field 'mCount'");
    target.mCount = finder.castView(view, R.id.mCount, "field 'mCount'");
  }

  @Override public void unbind(T target) {
    target.mDeptName = null;
    target.mCount = null;
  }
}
