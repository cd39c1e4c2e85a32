/*
 * Connects the settings fragment to its inflated layout. bind looks up each required view by
 * resource id in source, casts it to the field's type and stores it on target. It also gives the
 * login/logout label and the four menu rows click listeners that all forward to the single
 * target.onClick. unbind clears the same fourteen fields, so the fields are only usable between a
 * bind call and the matching unbind.
 */
package com.evmeren.xzt.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evmeren.xzt.R;
import com.evmeren.xzt.widget.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when no view with the id exists in source. The quoted description
   * names the field, and the method when there is one, in that error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each setOnClickListener must stay directly after its
    // own lookup, before view is reassigned, or the listener lands on the wrong view.
    View view;
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.<CustomToolBar>castView(view, R.id.mToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.personal_avatar, "field 'personalAvatar'");
    target.personalAvatar = finder.<ImageView>castView(view, R.id.personal_avatar, "field 'personalAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_dep, "field 'tvDep'");
    target.tvDep = finder.<TextView>castView(view, R.id.tv_dep, "field 'tvDep'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = finder.<TextView>castView(view, R.id.tv_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tv_loginOut, "field 'tvLoginOut' and method 'onClick'");
    target.tvLoginOut = finder.<TextView>castView(view, R.id.tv_loginOut, "field 'tvLoginOut'");
    // The debouncing listener drops repeat taps that arrive before the first one has been handled,
    // then calls doClick, which hands the view to the fragment's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.avatar_Layout, "field 'avatarLayout'");
    target.avatarLayout = finder.<LinearLayout>castView(view, R.id.avatar_Layout, "field 'avatarLayout'");
    view = finder.findRequiredView(source, R.id.tv_nologin, "field 'tvNoLogin'");
    // tvNoLogin is declared as a plain View, so it is stored without a cast.
    target.tvNoLogin = view;
    view = finder.findRequiredView(source, R.id.layout_meet, "field 'layoutMeet' and method 'onClick'");
    target.layoutMeet = finder.<LinearLayout>castView(view, R.id.layout_meet, "field 'layoutMeet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_common, "field 'layoutCommon' and method 'onClick'");
    target.layoutCommon = finder.<LinearLayout>castView(view, R.id.layout_common, "field 'layoutCommon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_systemset, "field 'layoutSystemset' and method 'onClick'");
    target.layoutSystemset = finder.<LinearLayout>castView(view, R.id.layout_systemset, "field 'layoutSystemset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_encrypfolder, "field 'layoutEncrypfolder' and method 'onClick'");
    target.layoutEncrypfolder = finder.<LinearLayout>castView(view, R.id.layout_encrypfolder, "field 'layoutEncrypfolder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.<SmartRefreshLayout>castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.mHeader, "field 'mHeader'");
    target.mHeader = finder.<ClassicsHeader>castView(view, R.id.mHeader, "field 'mHeader'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped. The click listeners set in bind stay on the views
    // themselves.
    target.mToolbar = null;
    target.personalAvatar = null;
    target.tvName = null;
    target.tvDep = null;
    target.tvPosition = null;
    target.tvLoginOut = null;
    target.avatarLayout = null;
    target.tvNoLogin = null;
    target.layoutMeet = null;
    target.layoutCommon = null;
    target.layoutSystemset = null;
    target.layoutEncrypfolder = null;
    target.mRefreshLayout = null;
    target.mHeader = null;
  }
}
