/*
 * Shows a RecyclerView list of group names whose divider lines depend on the row's place in the
 * list. Each row has a top line and a bottom line; onBindViewHolder picks which are visible and
 * whether the top line is inset. Row taps go to an optional OnItemClickListener with the row's
 * current layout position.
 */
package com.evmeren.xzt.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evmeren.xzt.R;
import com.evmeren.xzt.commonlib.utils.DisplayUtil;
import com.evmeren.xzt.interfaces.OnItemClickListener;
import com.evmeren.xzt.module.GroupListModule;

import java.util.List;

public class GroupingAdapter extends RecyclerView.Adapter<GroupingAdapter.ViewHolder>  {

    private Context mContext;
    private List<GroupListModule.ResultValueBean.ItemsBean> mList;
    private OnItemClickListener onItemClickListener;

    public GroupingAdapter(Context mContext, List<GroupListModule.ResultValueBean.ItemsBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the row gets the RecyclerView's layout
        // params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grouping_layout, parent,
                false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        GroupListModule.ResultValueBean.ItemsBean itemsBean = mList.get(position);
        // With a single row, both lines frame it at full width.
        if (mList.size() == 1) {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else if (mList.size() == 2) {
            if (position == 0) {
                holder.topLine.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.GONE);
            } else {
                holder.topLine.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.VISIBLE);
                // The line's params are replaced: match-parent width, 1dp height and a 14dp left
                // margin, each converted to pixels for the screen density.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        DisplayUtil.dip2px(mContext, 1));
                params.setMargins(DisplayUtil.dip2px(mContext, 14), 0, 0, 0);
                holder.topLine.setLayoutParams(params);
            }
        } else {
            // With three or more rows, e.g. four: row 0 has a full-width top line only, rows 1 and
            // 2 have an inset top line and no bottom line, and row 3 has an inset top line plus
            // the bottom line that closes the block.
            if (position == 0) {
                holder.topLine.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.GONE);
            } else if (position == mList.size() - 1) {
                holder.topLine.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        DisplayUtil.dip2px(mContext, 1));
                params.setMargins(DisplayUtil.dip2px(mContext, 14), 0, 0, 0);
                holder.topLine.setLayoutParams(params);
            } else {
                holder.topLine.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        DisplayUtil.dip2px(mContext, 1));
                params.setMargins(DisplayUtil.dip2px(mContext, 14), 0, 0, 0);
                holder.topLine.setLayoutParams(params);
            }
        }
        holder.groupName.setText(itemsBean.getNAME());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The position is read at tap time instead of using the bound one, so the
                    // index stays correct after rows move without being rebound; this local
                    // shadows the parameter.
                    int position = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    /**
     * ButterKnife.bind fills the fields through the matching ViewBinder. The dividers are
     * TextViews whose params are replaced with LinearLayout params.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.group_name)
        TextView groupName;
        @Bind(R.id.group_count)
        TextView groupCount;
        @Bind(R.id.topline)
        TextView topLine;
        @Bind(R.id.bottomline)
        TextView bottomLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
