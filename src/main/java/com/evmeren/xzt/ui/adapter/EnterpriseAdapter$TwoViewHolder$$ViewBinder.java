/*
 * Binds the eight view fields of EnterpriseAdapter's detailed row holder to their views, and nulls
 * them on unbind. It is reached through ButterKnife.bind in the TwoViewHolder constructor. Each
 * findRequiredView fails, quoting the field name, when its id is missing, and castView converts
 * the view to the field's declared type.
 */
package com.evmeren.xzt.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evmeren.xzt.R;

public class EnterpriseAdapter$TwoViewHolder$$ViewBinder<T extends EnterpriseAdapter.TwoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mAvatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.mAvatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.mName, "field 'mName'");
    target.mName = finder.castView(view, R.id.mName, "field 'mName'");
    view = finder.findRequiredView(source, R.id.mOften, "field 'mOften'");
    target.mOften = finder.castView(view, R.id.mOften, "field 'mOften'");
    view = finder.findRequiredView(source, R.id.mCheck, "field 'mCheck'");
    target.mCheck = finder.castView(view, R.id.mCheck, "field 'mCheck'");
    view = finder.findRequiredView(source, R.id.mAdd, "field 'mAdd'");
    target.mAdd = finder.castView(view, R.id.mAdd, "field 'mAdd'");
    view = finder.findRequiredView(source, R.id.mCorpName, "field 'mCorpName'");
    target.mCorpName = finder.castView(view, R.id.mCorpName, "field 'mCorpName'");
    view = finder.findRequiredView(source, R.id.mOrgName, "field 'mOrgName'");
    target.mOrgName = finder.castView(view, R.id.mOrgName, "field 'mOrgName'");
    // The id person_attribute backs the field itemLayout, so the quoted name follows the field and
    // not the id.
    view = finder.findRequiredView(source, R.id.person_attribute, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, R.id.person_attribute, "field 'itemLayout'");
  }

  /**
   * Clears every reference set in bind, so the holder no longer holds the row's views.
   */
  @Override public void unbind(T target) {
    target.mAvatar = null;
    target.mName = null;
    target.mOften = null;
    target.mCheck = null;
    target.mAdd = null;
    target.mCorpName = null;
    target.mOrgName = null;
    target.itemLayout = null;
  }
}
