/*
 * Binds the five TextViews of a CallDetailAdapter row holder by id through ButterKnife and nulls
 * them on unbind. Every view is required, so a row layout missing one of these ids, or holding
 * another view type there, fails when the holder is built.
 */
package com.evmeren.xzt.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmeren.xzt.R;

public class CallDetailAdapter$ViewHolder$$ViewBinder<T extends CallDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mType, "field 'mType'");
    target.mType = finder.castView(view, R.id.mType, "field 'mType'");
    view = finder.findRequiredView(source, R.id.mTimeLength, "field 'mTimeLength'");
    target.mTimeLength = finder.castView(view, R.id.mTimeLength, "field 'mTimeLength'");
    view = finder.findRequiredView(source, R.id.mTime, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.mTime, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.mCallNumber, "field 'mCallNumber'");
    target.mCallNumber = finder.castView(view, R.id.mCallNumber, "field 'mCallNumber'");
    view = finder.findRequiredView(source, R.id.mCalledNumber, "field 'mCalledNumber'");
    target.mCalledNumber = finder.castView(view, R.id.mCalledNumber, "field 'mCalledNumber'");
  }

  @Override
  public void unbind(T target) {
    // unbind mirrors bind field for field, so a view added to one needs a matching line in the
    // other.
    target.mType = null;
    target.mTimeLength = null;
    target.mTime = null;
    target.mCallNumber = null;
    target.mCalledNumber = null;
  }
}
