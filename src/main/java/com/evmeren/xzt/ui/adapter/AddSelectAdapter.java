/*
 * Fills a RecyclerView of selectable contacts from a list of SelectedModule entries, one
 * item_index_contacts_layout row per entry. onBindViewHolder sets the name, the avatar and
 * separators, and the check icon. mType decides how many leading rows hide the check icon, and
 * entries marked top at positions 0 to 4 get fixed icons instead of a loaded avatar. Taps on a row
 * and on its check icon go to two separate OnItemClickListener callbacks, each given the row's
 * current layout position.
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
import com.evmeren.xzt.utils.CommonUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AddSelectAdapter extends RecyclerView.Adapter<AddSelectAdapter.ViewHolder> {
    private Context mContext;
    private List<SelectedModule> mList;
    /**
     * Compared with equals on every bind, so it must not be null.
     */
    private String mType;//添加选择类型 orderMeeting 预约会
    /**
     * Both listeners are optional; a tap with no listener set does nothing.
     */
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onImageClickListener;

    public AddSelectAdapter(Context context, List<SelectedModule> list, String type) {
        mContext = context;
        // The list is kept by reference, not copied, so changes made by the caller appear once the
        // adapter is notified.
        mList = list;
        mType = type;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }

    public void setOnImageClickListener(OnItemClickListener mOnItemClickListener) {
        this.onImageClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_index_contacts_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
//        item 点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Listeners are set again on each bind and read getLayoutPosition at tap time,
                    // so a moved or recycled row reports where it is now rather than where it was
                    // bound.
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView, pos);
                }
            }
        });
//        对勾图标点击事件
        holder.mCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageClickListener != null) {
                    int pos = holder.getLayoutPosition();
                    onImageClickListener.onItemClick(holder.mCheck, pos);
                }
            }
        });

//        组应用 布局
        if (mType.equals("group") || mType.equals("groupDetail"))

        {
            // For group and groupDetail the first three rows, positions 0 to 2, hide the check
            // icon.
            if (position > 2) {
                holder.mCheck.setVisibility(View.VISIBLE);
            } else {
                holder.mCheck.setVisibility(View.GONE);
            }
        } else if (mType.equals("orderMeeting"))

        {
//            预约（申请）会议
            if (position > 1) {
                // orderMeeting hides it on the first two rows; for example, position 1 hides it
                // and position 2 shows it.
                holder.mCheck.setVisibility(View.VISIBLE);
            } else {
                holder.mCheck.setVisibility(View.GONE);
            }
        } else if (mType.equals("instantStart") || mType.equals("instantMeet") || mType.equals("instantingMeet"))

        {
//            即时会议（申请 召开 和立即召开）
            if (position > 4) {
                // The instant meeting types hide it on the first five rows, positions 0 to 4.
                holder.mCheck.setVisibility(View.VISIBLE);
            } else {
                holder.mCheck.setVisibility(View.GONE);
            }
        } else if (mType.equals("addSelect"))

        {
//            添加
            holder.mCheck.setVisibility(View.VISIBLE);
        }

        // mList must hold an entry for every bound position, which getItemCount guarantees by
        // reporting its size.
        SelectedModule selectBean = mList.get(position);
        holder.tvName.setText(selectBean.getNAME());

//       按属性分类
        if (selectBean.isTop()) {
            // Top entries show img_income and take a built-in icon chosen by their position, 0 to
            // 4.
            holder.imgIncome.setVisibility(View.VISIBLE);
            if (position == 0) {
                // Position 0 sets no indent, so its top line keeps the layout params it already
                // has.
                holder.topLine.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.GONE);
                holder.contactsAvatar.setImageResource(R.drawable.group_icon);
            } else if (position == 1) {
                holder.topLine.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.GONE);
                // The top separator is 1dp high and indented 58dp from the left; dip2px turns both
                // values into pixels for the current screen.
                RelativeLayout.LayoutParams mLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(mContext, 1));
                mLp.setMargins(DisplayUtil.dip2px(mContext, 58), 0, 0, 0);
                holder.topLine.setLayoutParams(mLp);
                holder.contactsAvatar.setImageResource(R.drawable.company_icon);
            } else if (position == 2) {
                holder.topLine.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.GONE);
                RelativeLayout.LayoutParams mLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(mContext, 1));
                mLp.setMargins(DisplayUtil.dip2px(mContext, 58), 0, 0, 0);
                holder.topLine.setLayoutParams(mLp);
                holder.contactsAvatar.setImageResource(R.drawable.mobile_icon);
            } else if (position == 3) {
                holder.topLine.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.GONE);
                RelativeLayout.LayoutParams mLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(mContext, 1));
                mLp.setMargins(DisplayUtil.dip2px(mContext, 58), 0, 0, 0);
                holder.topLine.setLayoutParams(mLp);
                holder.contactsAvatar.setImageResource(R.drawable.personal_icon);
            } else if (position == 4) {
                holder.topLine.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams mLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(mContext, 1));
                mLp.setMargins(DisplayUtil.dip2px(mContext, 58), 0, 0, 0);
                holder.topLine.setLayoutParams(mLp);
                // Position 4 is the only top row that also shows the bottom line.
                holder.bottomLine.setVisibility(View.VISIBLE);
                holder.contactsAvatar.setImageResource(R.drawable.linshi_icon);
            }


        } else {
            // Ordinary contacts hide img_income and show only the top line.
            holder.imgIncome.setVisibility(View.GONE);
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.GONE);

//            加载用户头像加载三方Picasso下
            if (selectBean.getPICTURE() != null) {
                // Picasso loads the converted picture URL, cropped to a circle, and shows the
                // default avatar while loading. Without a PICTURE, the default avatar itself goes
                // through the same circle transform.
                Picasso.with(mContext).load(CommonUtil.transformJsonUrl(selectBean.getPICTURE())).transform(new CircleTransform()).placeholder(R.drawable.list_user_moren).into(holder.contactsAvatar);
            } else {
                Picasso.with(mContext).load(R.drawable.list_user_moren).transform(new CircleTransform()).placeholder(R.drawable.list_user_moren).into(holder.contactsAvatar);

            }

        }


        // The check icon follows isSelect on every bind, so changing the flag and rebinding the
        // row updates it.
        if (selectBean.isSelect())

        {
            holder.mCheck.setImageResource(R.drawable.checkbox_yes);
        } else

        {
            holder.mCheck.setImageResource(R.drawable.checkbox_no);
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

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
            // Binds the row's views through the matching ViewBinder once per holder, so later
            // binds only set content.
            ButterKnife.bind(this, itemView);
        }
    }
}
