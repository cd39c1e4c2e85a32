/*
 * Binds meeting records, each a MeetingListModule.ResultValueBean.ItemsBean, into RecyclerView
 * rows that show a name, a starter, a formatted date and time, and a status badge.
 * onCreateViewHolder inflates the row layout into a ViewHolder whose TextViews ButterKnife fills.
 * onBindViewHolder writes one record into those views and attaches a click listener, which reports
 * the holder's current position to the listener set by setOnItemClickListener.
 */
package com.evmeren.xzt.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evmeren.xzt.R;
import com.evmeren.xzt.interfaces.OnItemClickListener;
import com.evmeren.xzt.module.MeetingListModule;

import java.util.List;

public class MeetingListAdapter extends RecyclerView.Adapter<MeetingListAdapter.ViewHolder>{
    private Context mContent;
    private List<MeetingListModule.ResultValueBean.ItemsBean> mList;

    /**
     * Optional, and read only when a row is clicked, so a null listener makes clicks do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public MeetingListAdapter(Context context, List<MeetingListModule.ResultValueBean.ItemsBean> list) {
        this.mContent = context;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching takes the row's layout parameters from the
        // parent and leaves attachment to RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContent).inflate(R.layout.item_meeting_list_layout, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The meeting-name line is filled from getNAME() and the person line from the number
        // that started the meeting (getNUMBER()), each with its own fallback text.
        final MeetingListModule.ResultValueBean.ItemsBean itemsBean = mList.get(position);
        holder.itemMeetName.setText(itemsBean.getNAME() == null ? "暂无会议名称" : itemsBean.getNAME());
        holder.itemMeetPerson.setText(itemsBean.getNUMBER() == null ? "暂无发起人" : String.valueOf(itemsBean.getNUMBER()));
        // TIME is read as "date time", for example "Y-M-D h:m:s". Space-separated part 0 is split
        // on '-' and part 1 on ':', then shown as year, month, day and hour:minute; a TIME not of
        // that form is shown as it is.
        if(!TextUtils.isEmpty(itemsBean.getTIME())){
            String[] dataArr = itemsBean.getTIME().split(" ");
            String[] date = null;
            String[] time = null;
            if(!TextUtils.isEmpty(dataArr[0])){
                if(dataArr[0].contains("-")){
                    date = dataArr[0].split("-");
                }

            }
            if(dataArr.length > 1 && !TextUtils.isEmpty(dataArr[1])){
                if(dataArr[1].contains(":")){
                    time = dataArr[1].split(":");
                }

            }
            // The length checks guard the indices read next: a date needs three '-' parts and a
            // time at least two ':' parts. So "Y-M" with "h:m" falls back to the raw text, and any
            // seconds part is dropped.
            if(date != null && date.length > 2 && time != null && time.length > 1){
                holder.itemMeetDatetime.setText(date[0]+"年"+date[1]+"月"+date[2]+"号   "+time[0]+":"+time[1]);
            }else{
                holder.itemMeetDatetime.setText(itemsBean.getTIME());
            }
        }else{
            holder.itemMeetDatetime.setText("暂无时间");
        }

        // Only the two status strings tested here change the badge text, background and colour.
        // CONFSTATUS must be non-null here, since equals is called on it.
        if(itemsBean.getCONFSTATUS().equals("召开中")){
            holder.itemMeetState.setText("正在进行");
            holder.itemMeetState.setBackgroundResource(R.drawable.shape_btn_ff1f);
            holder.itemMeetState.setTextColor(mContent.getResources().getColor(R.color.color_ff1f));
        }else if(itemsBean.getCONFSTATUS().equals("已结束")){
            holder.itemMeetState.setText("已完成");
            holder.itemMeetState.setBackgroundResource(R.drawable.shape_btn_ff99);
            holder.itemMeetState.setTextColor(mContent.getResources().getColor(R.color.color_f99));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The position is read at click time rather than captured at bind, so it
                    // matches the row even after items shift without a rebind.
                    int position = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList ==null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.item_meet_name)
        TextView itemMeetName;
        @Bind(R.id.item_meet_state)
        TextView itemMeetState;
        @Bind(R.id.item_meet_datetime)
        TextView itemMeetDatetime;
        @Bind(R.id.item_meet_person)
        TextView itemMeetPerson;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
