/*
 * Connects a ScheduleListAdapter row holder to its five text views. bind finds each required view
 * by id and casts it to the field's type, failing with the quoted field name if the view is
 * missing or of the wrong kind. unbind sets the same five fields back to null.
 */
package com.evmeren.xzt.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmeren.xzt.R;

public class ScheduleListAdapter$ViewHolder$$ViewBinder<T extends ScheduleListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.month, "field 'month'");
    target.month = finder.castView(view, R.id.month, "field 'month'");
    view = finder.findRequiredView(source, R.id.day, "field 'day'");
    target.day = finder.castView(view, R.id.day, "field 'day'");
    view = finder.findRequiredView(source, R.id.week_day, "field 'weekDay'");
    target.weekDay = finder.castView(view, R.id.week_day, "field 'weekDay'");
    // The field title maps to the id schedule_list_title, not to an id named title.
    view = finder.findRequiredView(source, R.id.schedule_list_title, "field 'title'");
    target.title = finder.castView(view, R.id.schedule_list_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.period, "field 'period'");
    target.period = finder.castView(view, R.id.period, "field 'period'");
  }

  @Override public void unbind(T target) {
    target.month = null;
    target.day = null;
    target.weekDay = null;
    target.title = null;
    target.period = null;
  }
}
