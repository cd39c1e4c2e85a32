/*
 * Feeds a list of message items to a RecyclerView, showing each one through a ShortMessageHolder.
 * The adapter owns its own list: add replaces its contents and append extends them, and both log
 * the new size and redraw the whole list. Row taps go to an optional listener with the row's
 * position at tap time.
 */
package com.evmeren.xzt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeren.xzt.R;
import com.evmeren.xzt.interfaces.OnItemClickListener;
import com.evmeren.xzt.module.MsgListItem;
import com.evmeren.xzt.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ShortMessageAdapter extends RecyclerView.Adapter<ShortMessageHolder> {
    private List<MsgListItem.ItemsBean> mList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener onItemClickListener;

    public ShortMessageAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mList=new ArrayList<>();
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not show. A null argument throws from addAll.
     */
    public void add(List<MsgListItem.ItemsBean>items){
        mList.clear();
        mList.addAll(items);
        LogUtil.d("设置消息列表，共["+mList.size()+"]列");
        notifyDataSetChanged();
    }

    /**
     * Existing rows stay and the new items follow them, but notifyDataSetChanged still rebinds
     * every row.
     */
    public void append(List<MsgListItem.ItemsBean>items){
        mList.addAll(items);
        LogUtil.d("添加消息列表，共["+mList.size()+"]列");
        notifyDataSetChanged();
    }

    @Override
    public ShortMessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_msg_layout, parent, false);
        return new ShortMessageHolder(view);
    }

    @Override
    public void onBindViewHolder(ShortMessageHolder holder, int position) {
        LogUtil.d("设置消息列表的第["+position+"/"+mList.size()+"]列");
        holder.bindMessage(mList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView, pos);

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returns null for a position at or past the end, while a negative position still throws from
     * get.
     */
    public MsgListItem.ItemsBean getItem(int position){
        if (mList.size() > position)
            return mList.get(position);
        else
            return null;
    }
}
