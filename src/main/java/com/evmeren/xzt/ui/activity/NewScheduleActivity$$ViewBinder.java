/*
 * ButterKnife binder for NewScheduleActivity. bind finds each view by id, casts it into the field
 * named in the description string, and attaches one shared debounced listener that forwards clicks
 * to the activity's onClick; unbind nulls the fields. findRequiredView and castView fail with that
 * description when a view is missing or has the wrong type, so layout changes must keep these ids
 * and view classes. The click targets here must match the ids that the activity's onClick switch
 * handles.
 */
package com.evmeren.xzt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evmeren.xzt.R;

public class NewScheduleActivity$$ViewBinder<T extends NewScheduleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Shared by every clickable view below; the debounce drops a click that arrives before the
    // previous one has been handled.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // Toolbar, title and place are bound as fields only and get no click listener.
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.edit_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.edit_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.edit_place, "field 'mPlace'");
    target.mPlace = finder.castView(view, R.id.edit_place, "field 'mPlace'");
    // Start and end time are both fields and click targets; a click opens the activity's time
    // picker.
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'mStartTime' and method 'onClick'");
    target.mStartTime = finder.castView(view, R.id.tv_start_time, "field 'mStartTime'");
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mEndTime' and method 'onClick'");
    target.mEndTime = finder.castView(view, R.id.tv_end_time, "field 'mEndTime'");
    view.setOnClickListener(listener);
    // Only the text is bound here; taps are taken by the surrounding layout_repeat row bound
    // below.
    view = finder.findRequiredView(source, R.id.tv_repeat, "field 'mRepeat'");
    target.mRepeat = finder.castView(view, R.id.tv_repeat, "field 'mRepeat'");
    view = finder.findRequiredView(source, R.id.layout_end_condition, "field 'mLayoutEndCondition'");
    target.mLayoutEndCondition = finder.castView(view, R.id.layout_end_condition, "field 'mLayoutEndCondition'");
    view = finder.findRequiredView(source, R.id.tv_end_type, "field 'mEndType' and method 'onClick'");
    target.mEndType = finder.castView(view, R.id.tv_end_type, "field 'mEndType'");
    view.setOnClickListener(listener);
    // The count box is an input, so it gets no listener; the end date text beside it does.
    view = finder.findRequiredView(source, R.id.edit_end_count, "field 'mEndCount'");
    target.mEndCount = finder.castView(view, R.id.edit_end_count, "field 'mEndCount'");
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'mEndDate' and method 'onClick'");
    target.mEndDate = finder.castView(view, R.id.tv_end_date, "field 'mEndDate'");
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.tv_remind_way, "field 'mRemindWay'");
    target.mRemindWay = finder.castView(view, R.id.tv_remind_way, "field 'mRemindWay'");
    view = finder.findRequiredView(source, R.id.tv_remind_time, "field 'mRemindTime'");
    target.mRemindTime = finder.castView(view, R.id.tv_remind_time, "field 'mRemindTime'");
    view = finder.findRequiredView(source, R.id.cb_public, "field 'mPublic'");
    target.mPublic = finder.castView(view, R.id.cb_public, "field 'mPublic'");
    view = finder.findRequiredView(source, R.id.edit_remark, "field 'mRemark'");
    target.mRemark = finder.castView(view, R.id.edit_remark, "field 'mRemark'");
    // These five views are click targets only, with no field: back, the save text on the right,
    // and the repeat, remind-way and remind-time rows.
    view = finder.findRequiredView(source, R.id.topbar_back, "method 'onClick'");
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.topbar_right, "method 'onClick'");
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.layout_repeat, "method 'onClick'");
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.layout_remind_way, "method 'onClick'");
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.layout_remind_time, "method 'onClick'");
    view.setOnClickListener(listener);
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fourteen fields set in bind; the listeners stay attached to the views.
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
