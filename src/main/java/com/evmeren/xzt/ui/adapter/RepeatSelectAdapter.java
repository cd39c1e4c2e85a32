/*
 * Single-choice list of strings. checkedPosition decides which row shows the check mark, and a tap
 * on a row moves the mark there and redraws every row. The caller reads the choice back through
 * getCheckedPosition, because no callback is made.
 */
package com.evmeren.xzt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evmeren.xzt.R;

import java.util.List;

/**
 * 单选列表：每行一个选项，选中的一行显示勾；点一行把勾移到这一行。
 */
public class RepeatSelectAdapter extends RecyclerView.Adapter<RepeatSelectAdapter.ViewHolder> {
    private Context mContext;
    private List<String> mList;
    /**
     * Index into mList of the marked row; the constructor value is used unchecked, so a value
     * outside the list marks no row.
     */
    private int checkedPosition;

    public RepeatSelectAdapter(Context mContext, List<String> mList, int checkedPosition) {
        this.mContext = mContext;
        this.mList = mList;
        this.checkedPosition = checkedPosition;
    }

    /**
     * 选中的位置，没有选中时为 -1
     */
    public int getCheckedPosition() {
        return checkedPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_repeat_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.name.setText(mList.get(position));
        // INVISIBLE rather than GONE keeps the mark's space, so marked and unmarked rows lay out
        // alike.
        holder.check.setVisibility(position == checkedPosition ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's layout position is read at tap time, not the bound position, which
                // can be stale once rows move.
                checkedPosition = holder.getLayoutPosition();
                // A full redraw is needed to clear the mark from the previously checked row.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView check;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_repeat_name);
            check = (ImageView) itemView.findViewById(R.id.iv_repeat_check);
        }
    }
}
