/*
 * Lists contacts in a RecyclerView. Rows flagged isTop act as fixed entries at the head with
 * built-in icons, and the rest show a default circular avatar. Each row's top and bottom lines are
 * set by its kind and position so that the fixed entries form one block. Taps go to an optional
 * OnItemClickListener with the current layout position.
 */
package com.evmeren.xzt.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evmeren.xzt.R;
import com.evmeren.xzt.commonlib.utils.DisplayUtil;
import com.evmeren.xzt.helper.CircleTransform;
import com.evmeren.xzt.interfaces.OnItemClickListener;
import com.evmeren.xzt.module.SelectedModule;
import com.squareup.picasso.Picasso;

import java.util.List;

public class IndexContactsAdapter extends RecyclerView.Adapter<IndexContactsAdapter.ViewHolder> {

    private Context mContext;
    private List<SelectedModule> mList;
    private OnItemClickListener onItemClickListener;

    public IndexContactsAdapter(Context mContext, List<SelectedModule> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_index_contacts_layout, parent,
                false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The name is set for every row, top or not.
        SelectedModule module = mList.get(position);
        holder.tvName.setText(module.getNAME());
        // Top rows are handled only at positions 0, 1 and 2; a top row anywhere else gets only its
        // name.
        if (module.isTop()) {
            // Position 0 opens the block with a full-width top line, zero margins and the group
            // icon.
            if (position == 0) {
                holder.topLine.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.GONE);
                // The new params are match-parent wide and 1dp tall, converted to pixels; they are
                // RelativeLayout params, whereas GroupingAdapter uses LinearLayout params for the
                // same kind of line.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        DisplayUtil.dip2px(mContext, 1));
                params.setMargins(0, 0, 0, 0);
                holder.topLine.setLayoutParams(params);
                holder.contactsAvatar.setImageResource(R.drawable.group_icon);
            } else if (position == 1) {
                holder.topLine.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        DisplayUtil.dip2px(mContext, 1));
                params.setMargins(DisplayUtil.dip2px(mContext, 58), 0, 0, 0);
                holder.topLine.setLayoutParams(params);
                holder.contactsAvatar.setImageResource(R.drawable.company_icon);
            } else if (position == 2) {
                holder.topLine.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        DisplayUtil.dip2px(mContext, 1));
                params.setMargins(DisplayUtil.dip2px(mContext, 58), 0, 0, 0);
                holder.topLine.setLayoutParams(params);
                holder.bottomLine.setVisibility(View.VISIBLE);
                holder.contactsAvatar.setImageResource(R.drawable.mobile_icon);
            }
        } else {
            // Ordinary contacts get a top line and no bottom line. Their line params are not
            // replaced here, so they keep what the layout or an earlier binding left.
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.GONE);
            // The avatar is always the default drawable, cropped to a circle; no per-contact
            // picture is loaded.
            Picasso.with(mContext).load(R.drawable.list_user_moren).transform(new CircleTransform())
                    .placeholder(R.drawable.list_user_moren)
                    .into(holder.contactsAvatar);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The position is read at tap time, so the index reported is the row's current
                    // place even after moves.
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
     * The constructor binds all six fields through ButterKnife.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.contacts_avatar)
        ImageView contactsAvatar;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.img_income)
        ImageView imgIncome;
        @Bind(R.id.mCheck)
        ImageView mCheck;
        @Bind(R.id.topline)
        TextView topLine;
        @Bind(R.id.bottomline)
        TextView bottomLine;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
