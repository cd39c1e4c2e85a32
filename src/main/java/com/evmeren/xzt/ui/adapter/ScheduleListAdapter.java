/*
 * Lists schedule entries, showing for each the start year and month, the start day, a weekday
 * name, the title, and a period line that ends with the end date and time. All of this text is cut
 * by fixed character positions out of the start and end time strings, and the weekday comes from a
 * one-digit code. Taps on a row are forwarded, with the row's current position, to an optional
 * listener.
 */
package com.evmeren.xzt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evmeren.xzt.R;
import com.evmeren.xzt.interfaces.OnItemClickListener;
import com.evmeren.xzt.module.ScheduleListModule;

import java.util.List;

public class ScheduleListAdapter extends RecyclerView.Adapter<ScheduleListAdapter.ViewHolder> {
    private List<ScheduleListModule.ResultValueBean.ItemBean.ListBean> mList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private String mType;

    public ScheduleListAdapter(Context mContext, List<ScheduleListModule.ResultValueBean.ItemBean.ListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_schedule_all, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The time strings are read by index: year from characters 0 to 3, month from 5 and 6, day
        // from 8 and 9, and hour and minute from 11 to 15. Each string must therefore be at least
        // 16 characters long, or substring throws.
        String startTime = mList.get(position).getSTART_TIME();
        String endTime = mList.get(position).getEND_TIME();
        String stY = startTime.substring(0, 4) + "年";
        String stM = startTime.substring(5, 7) + "月";
        String yearMonth = stY + stM;
        String ETY = endTime.substring(0, 4) + "年";
        String ETM = endTime.substring(5, 7) + "月";
        String endYearMonth = ETY + ETM;
        String endDay = endTime.substring(8, 10) + "日";
        String day = startTime.substring(8, 10);
        String weekDay = mList.get(position).getWEEK();
        // A code outside 1 to 7 is shown unchanged.
        if (weekDay.equals("1")) {//1:周一，2,周二，3：周三，4:周四，5:周五，6：周六，7：周日
            weekDay = "周一";
        } else if (weekDay.equals("2")) {
            weekDay = "周二";
        } else if (weekDay.equals("3")) {
            weekDay = "周三";
        } else if (weekDay.equals("4")) {
            weekDay = "周四";
        } else if (weekDay.equals("5")) {
            weekDay = "周五";
        } else if (weekDay.equals("6")) {
            weekDay = "周六";
        } else if (weekDay.equals("7")) {
            weekDay = "周日";
        }
        String ST = startTime.substring(11, 16);
        String ET = endTime.substring(11, 16);
        // The period reads the start hour and minute, a dash, then the end year, month and day
        // each followed by its Chinese unit, then the end hour and minute. The end date is shown
        // even when it equals the start date.
        String time = ST + "-" + endYearMonth + endDay + ET;

        if (mList.get(position) != null) {
            holder.month.setText(yearMonth);
            holder.day.setText(day);
            holder.title.setText(mList.get(position).getTITLE());
            holder.weekDay.setText(weekDay);
            holder.period.setText(time);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    // getLayoutPosition is read at tap time, so the index matches where the row
                    // currently sits.
                    int pos=holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView,pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.month)
        TextView month;
        @Bind(R.id.day)
        TextView day;
        @Bind(R.id.week_day)
        TextView weekDay;
        @Bind(R.id.schedule_list_title)
        TextView title;
        @Bind(R.id.period)
        TextView period;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
