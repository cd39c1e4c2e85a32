/*
 * Connects ScheduleDetailActivity's view fields and click handling to a layout. bind looks up each
 * view by resource id through the Finder, casts it to the type of its field, and stores it there.
 * It wires three views to the activity's single onClick. unbind clears the same sixteen fields
 * that bind set.
 */
package com.evmeren.xzt.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evmeren.xzt.R;
import com.evmeren.xzt.widget.CustomToolBar;

/**
 * The type parameter lets the same binder fill any subclass of ScheduleDetailActivity, because it
 * only touches fields and onClick declared there.
 */
public class ScheduleDetailActivity$$ViewBinder<T extends ScheduleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, so each listener below is attached to
    // whichever view was fetched just before it.
    View view;
    // This is a required lookup: if the id is absent from the source, the Finder reports an error
    // whose message includes this description, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.remind_title, "field 'mRemindTitle'");
    // castView casts to the field's declared type, here TextView. A view of another type fails
    // with the same descriptive text.
    target.mRemindTitle = finder.castView(view, R.id.remind_title, "field 'mRemindTitle'");
    view = finder.findRequiredView(source, R.id.schedule_time, "field 'mScheduleTime'");
    target.mScheduleTime = finder.castView(view, R.id.schedule_time, "field 'mScheduleTime'");
    view = finder.findRequiredView(source, R.id.mAccountName, "field 'mAccountName'");
    target.mAccountName = finder.castView(view, R.id.mAccountName, "field 'mAccountName'");
    view = finder.findRequiredView(source, R.id.remind_time_set, "field 'mRemindTime'");
    target.mRemindTime = finder.castView(view, R.id.remind_time_set, "field 'mRemindTime'");
    view = finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.mToolbar, "field 'mToolbar'");
    // A single lookup serves both the field and its click listener, so the description names both
    // uses.
    view = finder.findRequiredView(source, R.id.delete_schedule, "field 'mDeleteSchedule' and method 'onClick'");
    target.mDeleteSchedule = finder.castView(view, R.id.delete_schedule, "field 'mDeleteSchedule'");
    // The debouncing listener ignores rapid repeat taps and passes the accepted click to onClick,
    // which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.repeatType, "field 'mRepeatType'");
    target.mRepeatType = finder.castView(view, R.id.repeatType, "field 'mRepeatType'");
    view = finder.findRequiredView(source, R.id.isPublic, "field 'mIsPublic'");
    target.mIsPublic = finder.castView(view, R.id.isPublic, "field 'mIsPublic'");
    view = finder.findRequiredView(source, R.id.notifyType, "field 'mNotifyType'");
    target.mNotifyType = finder.castView(view, R.id.notifyType, "field 'mNotifyType'");
    view = finder.findRequiredView(source, R.id.location, "field 'mLocation'");
    target.mLocation = finder.castView(view, R.id.location, "field 'mLocation'");
    view = finder.findRequiredView(source, R.id.comments, "field 'mComments'");
    target.mComments = finder.castView(view, R.id.comments, "field 'mComments'");
    view = finder.findRequiredView(source, R.id.comments_whole, "field 'mCommentsWhole'");
    target.mCommentsWhole = finder.castView(view, R.id.comments_whole, "field 'mCommentsWhole'");
    view = finder.findRequiredView(source, R.id.layout_remind_time, "field 'mLayoutRemindTime'");
    target.mLayoutRemindTime = finder.castView(view, R.id.layout_remind_time, "field 'mLayoutRemindTime'");
    view = finder.findRequiredView(source, R.id.end_condition, "field 'mEndCondition'");
    target.mEndCondition = finder.castView(view, R.id.end_condition, "field 'mEndCondition'");
    view = finder.findRequiredView(source, R.id.layout_end_condition, "field 'mLayoutEndCondition'");
    target.mLayoutEndCondition = finder.castView(view, R.id.layout_end_condition, "field 'mLayoutEndCondition'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    // topbar_back and topbar_right get no field, only a listener. They are looked up as required
    // views and are still reported if absent.
    view = finder.findRequiredView(source, R.id.topbar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topbar_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the bound fields are cleared; the listeners attached in bind are left on the views.
    target.mRemindTitle = null;
    target.mScheduleTime = null;
    target.mAccountName = null;
    target.mRemindTime = null;
    target.mToolbar = null;
    target.mDeleteSchedule = null;
    target.mRepeatType = null;
    target.mIsPublic = null;
    target.mNotifyType = null;
    target.mLocation = null;
    target.mComments = null;
    target.mCommentsWhole = null;
    target.mLayoutRemindTime = null;
    target.mEndCondition = null;
    target.mLayoutEndCondition = null;
    target.delete = null;
  }
}
