/*
 * Lists the schedule entries of the day chosen in the calendar, keeping the caller's list by
 * reference without changing it. Each row shows a time range cut from the start and end
 * timestamps, the title, and the place only when one is set. A tap passes the row view and its
 * current position to an optional listener.
 */
package com.evmeren.xzt.ui.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evmeren.xzt.R;
import com.evmeren.xzt.interfaces.OnItemClickListener;
import com.evmeren.xzt.module.ScheduleListModule;

import java.util.List;

/**
 * 日历下方选中那天的日程：时间段（HH:mm-HH:mm）、标题和地点；点一行回调 OnItemClickListener。
 */
public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ViewHolder> {
    /**
     * Held by reference; a null list shows zero rows.
     */
    private List<ScheduleListModule.ResultValueBean.ItemBean.ListBean> mList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public ArticleAdapter(Context mContext, List<ScheduleListModule.ResultValueBean.ItemBean.ListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_calendar_schedule, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        ScheduleListModule.ResultValueBean.ItemBean.ListBean bean = mList.get(position);
        // 时间为 yyyy-MM-dd HH:mm:ss，取 HH:mm
        holder.time.setText(bean.getSTART_TIME().substring(11, 16) + "-" + bean.getEND_TIME().substring(11, 16));
        holder.title.setText(bean.getTITLE());
        // Visibility is set in both branches because a recycled holder may still carry GONE from
        // an earlier row.
        if (TextUtils.isEmpty(bean.getPLACE())) {
            holder.place.setVisibility(View.GONE);
        } else {
            holder.place.setVisibility(View.VISIBLE);
            holder.place.setText(bean.getPLACE());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener taps do nothing; the position is read at tap time so it
                // matches the row's current place.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView title;
        TextView place;

        ViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.tv_schedule_time);
            title = (TextView) itemView.findViewById(R.id.tv_schedule_title);
            place = (TextView) itemView.findViewById(R.id.tv_schedule_place);
        }
    }
}
