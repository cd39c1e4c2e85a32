/*
 * Shows a list of SelectedModule contacts for picking, one row per entry, each with a name, an
 * avatar, an optional marker icon, two divider lines and a check image. The caller passes a type
 * string that decides on which rows the check image is shown. The caller also registers two
 * listeners, one for taps on the whole row and one for taps on the check image. Rows flagged as
 * top get fixed icons chosen by position, and other rows load their picture through Picasso as a
 * circle. The check image reflects each entry's selected flag, which the adapter itself never
 * changes.
 */
package com.evmeren.xzt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evmeren.xzt.R;
import com.evmeren.xzt.commonlib.utils.DisplayUtil;
import com.evmeren.xzt.helper.CircleTransform;
import com.evmeren.xzt.interfaces.OnItemClickListener;
import com.evmeren.xzt.module.SelectedModule;
import com.evmeren.xzt.utils.CommonUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PersonalSelectAdapter extends RecyclerView.Adapter<PersonalSelectAdapter.ViewHolder> {
    private List<SelectedModule> mList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onImageClickListener;
    /**
     * Compared with fixed strings in onBindViewHolder, so it must not be null.
     */
    private String mType;


    /**
     * Stores the caller's list reference; item count and binding read it directly, so later
     * changes to it appear once the caller notifies the adapter.
     */
    public PersonalSelectAdapter(Context mContext, List<SelectedModule> mList, String mType) {
        this.mContext = mContext;
        this.mList = mList;
        this.mType=mType;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public void setOnImageClickListener(OnItemClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_index_contacts_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Listeners are attached anew on every bind and replace the previous ones. They read
        // getLayoutPosition at tap time rather than the bound position, so the index passed
        // matches where the row currently is. A tap does nothing when no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    int pos=holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView,pos);

                }
            }
        });

        holder.mCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onImageClickListener!=null){
                    int pos=holder.getLayoutPosition();
                    onImageClickListener.onItemClick(holder.mCheck,pos);

                }
            }
        });
        //根据类型，决定是否显示勾选框；
        if(mType.equals("selectGroup")||mType.equals("addGroup")||mType.equals("sendMessage")){
            holder.mCheck.setVisibility(View.VISIBLE);
        }else if(mType.equals("orderMeeting")){
            if(position>1){
                holder.mCheck.setVisibility(View.VISIBLE);
            }else{
                holder.mCheck.setVisibility(View.GONE);
            }
        }else if(mType.equals("instantStart")||mType.equals("instantMeet")||mType.equals("instantingMeet")){
            if(position>4){
                holder.mCheck.setVisibility(View.VISIBLE);
            }else{
                holder.mCheck.setVisibility(View.GONE);
            }
        }else if(mType.equals("addSelect")){
            holder.mCheck.setVisibility(View.VISIBLE);
        }


        SelectedModule selectedModule = mList.get(position);
        holder.tvName.setText(selectedModule.getNAME());
        // Only positions 0 to 4 get a fixed icon. A top entry at position 5 or later just shows
        // the marker and keeps its previous avatar and divider settings.
        if (selectedModule.isTop()) {   //true置顶，false不置顶
            // A contact photo still loading for this recycled holder must not replace the icon.
            Picasso.with(mContext).cancelRequest(holder.contactsAvatar);
            holder.imgIncome.setVisibility(View.VISIBLE);
            if (position == 0) {
                holder.topLine.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.GONE);
                holder.contactsAvatar.setImageResource(R.drawable.group_icon);
            } else if (position == 1) {
                holder.topLine.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.GONE);
                // Positions 1 to 4 give the top divider a 1dp height and a 58dp left indent,
                // converted to pixels for the screen density. Position 0 keeps whatever layout
                // params its top line already has.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(mContext, 1));
                params.setMargins(DisplayUtil.dip2px(mContext, 58), 0, 0, 0);
                holder.topLine.setLayoutParams(params);
                holder.contactsAvatar.setImageResource(R.drawable.company_icon);
            } else if (position == 2) {
                holder.topLine.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(mContext, 1));
                params.setMargins(DisplayUtil.dip2px(mContext, 58), 0, 0, 0);
                holder.topLine.setLayoutParams(params);
                holder.contactsAvatar.setImageResource(R.drawable.mobile_icon);
            } else if (position == 3) {
                holder.topLine.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(mContext, 1));
                params.setMargins(DisplayUtil.dip2px(mContext, 58), 0, 0, 0);
                holder.topLine.setLayoutParams(params);
                holder.contactsAvatar.setImageResource(R.drawable.personal_icon);
            } else if (position == 4) {
                holder.topLine.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(mContext, 1));
                params.setMargins(DisplayUtil.dip2px(mContext, 58), 0, 0, 0);
                holder.topLine.setLayoutParams(params);
                holder.bottomLine.setVisibility(View.VISIBLE);
                holder.contactsAvatar.setImageResource(R.drawable.linshi_icon);
            }

        } else {
            // Regular rows hide the marker and the bottom divider and show the top divider,
            // undoing those top-row visibilities on a recycled holder.
            holder.imgIncome.setVisibility(View.GONE);
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.GONE);
            if (selectedModule.getPICTURE() != null) {
                // The stored picture value goes through CommonUtil.transformJsonUrl to get the URL
                // Picasso loads, and the default avatar shows while it loads.
                String imgUrl = CommonUtil.transformJsonUrl(selectedModule.getPICTURE());

                Picasso.with(mContext).load(imgUrl)
                        .transform(new CircleTransform())
                        .placeholder(R.drawable.list_user_moren)
                        .into(holder.contactsAvatar);

            } else {
                // Without a picture, the default avatar is still loaded through Picasso, so it
                // gets the circle transform and replaces any pending request for this view left
                // from an earlier bind.
                Picasso.with(mContext).load(R.drawable.list_user_moren)
                        .transform(new CircleTransform())
                        .placeholder(R.drawable.list_user_moren)
                        .into(holder.contactsAvatar);
            }


        }
        // Both branches set an image, so a recycled holder never keeps the previous entry's check
        // state.
        if(selectedModule.isSelect()){
            holder.mCheck.setImageResource(R.drawable.checkbox_yes);
        }else{
            holder.mCheck.setImageResource(R.drawable.checkbox_no);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * ButterKnife.bind fills these fields through PersonalSelectAdapter$ViewHolder$$ViewBinder, so
     * field names and ids must stay in step with that class.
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
