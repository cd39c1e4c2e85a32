package com.evmeren.xzt.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evmeren.xzt.R;
import com.evmeren.xzt.widget.CustomToolBar;

public class NewScheduleActivity$$ViewBinder<T extends NewScheduleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    view = (View) finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = (CustomToolBar) finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.edit_title, "field 'mTitle'");
    target.mTitle = (EditText) finder.castView(view, R.id.edit_title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.edit_place, "field 'mPlace'");
    target.mPlace = (EditText) finder.castView(view, R.id.edit_place, "field 'mPlace'");
    view = (View) finder.findRequiredView(source, R.id.tv_start_time, "field 'mStartTime' and method 'onClick'");
    target.mStartTime = (TextView) finder.castView(view, R.id.tv_start_time, "field 'mStartTime'");
    view.setOnClickListener(listener);
    view = (View) finder.findRequiredView(source, R.id.tv_end_time, "field 'mEndTime' and method 'onClick'");
    target.mEndTime = (TextView) finder.castView(view, R.id.tv_end_time, "field 'mEndTime'");
    view.setOnClickListener(listener);
    view = (View) finder.findRequiredView(source, R.id.tv_repeat, "field 'mRepeat'");
    target.mRepeat = (TextView) finder.castView(view, R.id.tv_repeat, "field 'mRepeat'");
    view = (View) finder.findRequiredView(source, R.id.layout_end_condition, "field 'mLayoutEndCondition'");
    target.mLayoutEndCondition = (LinearLayout) finder.castView(view, R.id.layout_end_condition, "field 'mLayoutEndCondition'");
    view = (View) finder.findRequiredView(source, R.id.tv_end_type, "field 'mEndType' and method 'onClick'");
    target.mEndType = (TextView) finder.castView(view, R.id.tv_end_type, "field 'mEndType'");
    view.setOnClickListener(listener);
    view = (View) finder.findRequiredView(source, R.id.edit_end_count, "field 'mEndCount'");
    target.mEndCount = (EditText) finder.castView(view, R.id.edit_end_count, "field 'mEndCount'");
    view = (View) finder.findRequiredView(source, R.id.tv_end_date, "field 'mEndDate' and method 'onClick'");
    target.mEndDate = (TextView) finder.castView(view, R.id.tv_end_date, "field 'mEndDate'");
    view.setOnClickListener(listener);
    view = (View) finder.findRequiredView(source, R.id.tv_remind_way, "field 'mRemindWay'");
    target.mRemindWay = (TextView) finder.castView(view, R.id.tv_remind_way, "field 'mRemindWay'");
    view = (View) finder.findRequiredView(source, R.id.tv_remind_time, "field 'mRemindTime'");
    target.mRemindTime = (TextView) finder.castView(view, R.id.tv_remind_time, "field 'mRemindTime'");
    view = (View) finder.findRequiredView(source, R.id.cb_public, "field 'mPublic'");
    target.mPublic = (CheckBox) finder.castView(view, R.id.cb_public, "field 'mPublic'");
    view = (View) finder.findRequiredView(source, R.id.edit_remark, "field 'mRemark'");
    target.mRemark = (EditText) finder.castView(view, R.id.edit_remark, "field 'mRemark'");
    view = (View) finder.findRequiredView(source, R.id.topbar_back, "method 'onClick'");
    view.setOnClickListener(listener);
    view = (View) finder.findRequiredView(source, R.id.topbar_right, "method 'onClick'");
    view.setOnClickListener(listener);
    view = (View) finder.findRequiredView(source, R.id.layout_repeat, "method 'onClick'");
    view.setOnClickListener(listener);
    view = (View) finder.findRequiredView(source, R.id.layout_remind_way, "method 'onClick'");
    view.setOnClickListener(listener);
    view = (View) finder.findRequiredView(source, R.id.layout_remind_time, "method 'onClick'");
    view.setOnClickListener(listener);
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTitle = null;
    target.mPlace = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mRepeat = null;
    target.mLayoutEndCondition = null;
    target.mEndType = null;
    target.mEndCount = null;
    target.mEndDate = null;
    target.mRemindWay = null;
    target.mRemindTime = null;
    target.mPublic = null;
    target.mRemark = null;
  }
}
