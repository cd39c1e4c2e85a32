/*
 * Wires the eight view fields of a call-record row holder to their views in the inflated row, and
 * clears them again on unbind. ButterKnife.bind in the CallRecordAdapter.ViewHolder constructor
 * calls bind with the row view as source. Each findRequiredView fails, quoting the field name,
 * when its id is absent, and castView converts the found view to the field's declared type.
 */
package com.evmeren.xzt.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evmeren.xzt.R;

public class CallRecordAdapter$ViewHolder$$ViewBinder<T extends CallRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps, find then cast, and reuses the one view local. A missing id fails
   * at the find step before any cast is tried.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mCallLayout, "field 'mCallLayout'");
    target.mCallLayout = finder.castView(view, R.id.mCallLayout, "field 'mCallLayout'");
    view = finder.findRequiredView(source, R.id.mAvatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.mAvatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.mName, "field 'mName'");
    target.mName = finder.castView(view, R.id.mName, "field 'mName'");
    view = finder.findRequiredView(source, R.id.mCallType, "field 'mCallType'");
    target.mCallType = finder.castView(view, R.id.mCallType, "field 'mCallType'");
    view = finder.findRequiredView(source, R.id.mNumber, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.mNumber, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.mTime, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.mTime, "field 'mTime'");
    // The id btn_switch feeds the field btnSwitch, so the quoted name follows the field and not
    // the id.
    view = finder.findRequiredView(source, R.id.btn_switch, "field 'btnSwitch'");
    target.btnSwitch = finder.castView(view, R.id.btn_switch, "field 'btnSwitch'");
    view = finder.findRequiredView(source, R.id.mCallRecordLayout, "field 'mCallRecordLayout'");
    target.mCallRecordLayout = finder.castView(view, R.id.mCallRecordLayout, "field 'mCallRecordLayout'");
  }

  /**
   * Nulls every field set in bind, so the holder keeps no references to the row views.
   */
  @Override public void unbind(T target) {
    target.mCallLayout = null;
    target.mAvatar = null;
    target.mName = null;
    target.mCallType = null;
    target.mNumber = null;
    target.mTime = null;
    target.btnSwitch = null;
    target.mCallRecordLayout = null;
  }
}
