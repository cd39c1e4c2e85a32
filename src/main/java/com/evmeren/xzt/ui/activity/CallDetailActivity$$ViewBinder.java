/*
 * Connects CallDetailActivity to its inflated layout: bind looks up each required view by id,
 * stores it in the matching activity field, and attaches click listeners that all forward to the
 * activity's single onClick. Six views are click targets (the outside-line, short-number and
 * mobile call and message buttons plus topbar_back). Only topbar_back gets no field, so it is
 * wired for clicks alone. unbind must run after bind; it clears the 19 view fields it assigned but
 * leaves the listeners on the views.
 */
package com.evmeren.xzt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evmeren.xzt.R;

/**
 * The fields are written directly, so they must stay non-private in CallDetailActivity, which
 * shares this package.
 */
public class CallDetailActivity$$ViewBinder<T extends CallDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is absent from source, ButterKnife fails with the quoted
   * description naming the field or method that needed it. Later lookups are then never reached.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    // castView converts the found View to the declared field type; a type mismatch is reported
    // with the same field description.
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.mAvatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.mAvatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.mName, "field 'mName'");
    target.mName = finder.castView(view, R.id.mName, "field 'mName'");
    view = finder.findRequiredView(source, R.id.mCompany, "field 'mCompany'");
    target.mCompany = finder.castView(view, R.id.mCompany, "field 'mCompany'");
    view = finder.findRequiredView(source, R.id.mWaixian, "field 'mWaixian'");
    target.mWaixian = finder.castView(view, R.id.mWaixian, "field 'mWaixian'");
    // This id serves both a field and the click handler, hence the combined description.
    view = finder.findRequiredView(source, R.id.mWaiCall, "field 'mWaiCall' and method 'onClick'");
    target.mWaiCall = finder.castView(view, R.id.mWaiCall, "field 'mWaiCall'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one tap cannot start two calls or two message screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so each anonymous listener can capture it; every click view routes here,
        // and onClick tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mNeixian, "field 'mNeixian'");
    target.mNeixian = finder.castView(view, R.id.mNeixian, "field 'mNeixian'");
    view = finder.findRequiredView(source, R.id.mMobileShort, "field 'mMobileShort'");
    target.mMobileShort = finder.castView(view, R.id.mMobileShort, "field 'mMobileShort'");
    view = finder.findRequiredView(source, R.id.mMobileShortCall, "field 'mMobileShortCall' and method 'onClick'");
    target.mMobileShortCall = finder.castView(view, R.id.mMobileShortCall, "field 'mMobileShortCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mMobileShortMsg, "field 'mMobileShortMsg' and method 'onClick'");
    target.mMobileShortMsg = finder.castView(view, R.id.mMobileShortMsg, "field 'mMobileShortMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mHeader, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.mHeader, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.mErrorTip, "field 'mErrorTip'");
    target.mErrorTip = finder.castView(view, R.id.mErrorTip, "field 'mErrorTip'");
    view = finder.findRequiredView(source, R.id.mErrorLayout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.mErrorLayout, "field 'mErrorLayout'");
    view = finder.findRequiredView(source, R.id.mRecycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.mRecycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.mFooter, "field 'mFooter'");
    target.mFooter = finder.castView(view, R.id.mFooter, "field 'mFooter'");
    view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.mMobile, "field 'mMobile'");
    target.mMobile = finder.castView(view, R.id.mMobile, "field 'mMobile'");
    view = finder.findRequiredView(source, R.id.mMobileCall, "field 'mMobileCall' and method 'onClick'");
    target.mMobileCall = finder.castView(view, R.id.mMobileCall, "field 'mMobileCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mMobileMsg, "field 'mMobileMsg' and method 'onClick'");
    target.mMobileMsg = finder.castView(view, R.id.mMobileMsg, "field 'mMobileMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for the click method, so no field holds this view and unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.topbar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only field references are dropped; click listeners set in bind stay attached to the views and
   * still point at target.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mAvatar = null;
    target.mName = null;
    target.mCompany = null;
    target.mWaixian = null;
    target.mWaiCall = null;
    target.mNeixian = null;
    target.mMobileShort = null;
    target.mMobileShortCall = null;
    target.mMobileShortMsg = null;
    target.mHeader = null;
    target.mErrorTip = null;
    target.mErrorLayout = null;
    target.mRecycler = null;
    target.mFooter = null;
    target.mRefreshLayout = null;
    target.mMobile = null;
    target.mMobileCall = null;
    target.mMobileMsg = null;
  }
}
