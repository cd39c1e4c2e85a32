/*
 * Shows call detail records in a RecyclerView, one item_call_detail_layout row per record. Each
 * row shows whether the call connected, judged by a zero length, along with the calling and called
 * numbers, the start time and the length in minutes and seconds.
 */
package com.evmeren.xzt.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evmeren.xzt.R;
import com.evmeren.xzt.module.CallRecordDetailModule;

import java.util.List;

/**
 * 通话详情
 *
 */
public class CallDetailAdapter extends RecyclerView.Adapter<CallDetailAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Kept by reference; a null list shows no rows.
     */
    private List<CallRecordDetailModule.ResultValueBean.ItemsBean> mList;

    public CallDetailAdapter(Context mContext, List<CallRecordDetailModule.ResultValueBean.ItemsBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_call_detail_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CallRecordDetailModule.ResultValueBean.ItemsBean mBean = mList.get(position);
        // 通话时长 为0  状态显示为未通电话
        if (mBean.getCALLLENGTH() == 0) {
            // A length of 0 is the only case shown as not connected, and it is drawn in its own
            // color.
            holder.mType.setText("未通电话");
            holder.mType.setTextColor(mContext.getResources().getColor(R.color.color_fdc0));
        } else {
            holder.mType.setText("已通电话");
            holder.mType.setTextColor(mContext.getResources().getColor(R.color.color_ff06b));

        }
        // A missing number shows as empty text, so a recycled holder does not keep the previous
        // row's value.
        holder.mCallNumber.setText((mBean.getCALLNUMBER()) == null ? "" : mBean.getCALLNUMBER());
        holder.mCalledNumber.setText(mBean.getCALLEDNUMBER() == null ? "" : mBean.getCALLEDNUMBER());
        holder.mTime.setText(mBean.getCALLBEGINTIME());
        if (mBean.getCALLLENGTH() == 0) {
            // Zero prints 0分0秒, the same text the formula below would produce.
            holder.mTimeLength.setText("0分0秒");
        } else {
            // The length is split as seconds using integer division and remainder; for example,
            // 125 gives 125 / 60 = 2 and 125 % 60 = 5, shown as 2分5秒.
            holder.mTimeLength.setText(mBean.getCALLLENGTH() / 60 + "分" + mBean.getCALLLENGTH() % 60 + "秒");
        }

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.mType)
        TextView mType;
        @Bind(R.id.mTimeLength)
        TextView mTimeLength;
        @Bind(R.id.mTime)
        TextView mTime;
        @Bind(R.id.mCallNumber)
        TextView mCallNumber;
        @Bind(R.id.mCalledNumber)
        TextView mCalledNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
