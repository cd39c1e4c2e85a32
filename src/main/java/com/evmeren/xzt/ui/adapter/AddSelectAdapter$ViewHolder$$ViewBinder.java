/*
 * Binds the six views of an AddSelectAdapter row holder by id through ButterKnife and clears them
 * again on unbind. Every lookup is required, so a row layout that lacks one of these ids, or holds
 * another view type there, fails as soon as the holder is created.
 */
package com.evmeren.xzt.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmeren.xzt.R;

public class AddSelectAdapter$ViewHolder$$ViewBinder<T extends AddSelectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contacts_avatar, "field 'contactsAvatar'");
    target.contactsAvatar = finder.castView(view, R.id.contacts_avatar, "field 'contactsAvatar'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.img_income, "field 'imgIncome'");
    target.imgIncome = finder.castView(view, R.id.img_income, "field 'imgIncome'");
    view = finder.findRequiredView(source, R.id.mCheck, "field 'mCheck'");
    target.mCheck = finder.castView(view, R.id.mCheck, "field 'mCheck'");
    // The separator lines are bound into TextView fields, so topline and bottomline must be
    // TextViews in the row layout.
    view = finder.findRequiredView(source, R.id.topline, "field 'topLine'");
    target.topLine = finder.castView(view, R.id.topline, "field 'topLine'");
    view = finder.findRequiredView(source, R.id.bottomline, "field 'bottomLine'");
    target.bottomLine = finder.castView(view, R.id.bottomline, "field 'bottomLine'");
  }

  @Override
  public void unbind(T target) {
    target.contactsAvatar = null;
    target.tvName = null;
    target.imgIncome = null;
    target.mCheck = null;
    target.topLine = null;
    target.bottomLine = null;
  }
}
