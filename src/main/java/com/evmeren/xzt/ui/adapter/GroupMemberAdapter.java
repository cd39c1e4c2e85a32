/*
 * Binds SelectedModule rows into group-member cells. A row's operate status turns the cell into an
 * add button ("1"), a remove button ("2"), or otherwise a member avatar with a name and an
 * optional delete badge. Avatars load through Picasso as circles with a default placeholder. Taps
 * on the avatar, the add/remove icon or the delete badge all go to the one OnClickedListener with
 * the tapped view and the row position, so the caller tells actions apart by which view arrives.
 */
package com.evmeren.xzt.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeren.xzt.R;
import com.evmeren.xzt.helper.CircleTransform;
import com.evmeren.xzt.interfaces.OnClickedListener;
import com.evmeren.xzt.module.SelectedModule;
import com.evmeren.xzt.utils.CommonUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Description：群成员
 */
public class GroupMemberAdapter extends BaseAdapter {

    private Context mContext;
    private List<SelectedModule> mList;
    /**
     * Optional; until it is set, taps on any cell view are ignored.
     */
    private OnClickedListener onClickedListener;

    public GroupMemberAdapter(Context context, List<SelectedModule> listData) {
        this.mContext = context;
        this.mList = listData;
    }

    public void setOnClickedListener(OnClickedListener clickedListener) {
        this.onClickedListener = clickedListener;
    }

    @Override
    public int getCount() {
        // A null list is shown as empty, which also keeps getView and getItem from ever being
        // called on it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Reuses the holder tagged on a recycled cell, so findViewById runs only when a cell is
        // first inflated.
        final ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_group_member_layout, null);
            holder = new ViewHolder();
            holder.mAvatar = (ImageView) view.findViewById(R.id.mAvatar);
            holder.mAddDel = (ImageView) view.findViewById(R.id.mAddDel);
            holder.mName = (TextView) view.findViewById(R.id.mName);
            holder.btnDel = (ImageView) view.findViewById(R.id.btnDel);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        SelectedModule module = mList.get(position);
        // When the status is null nothing below runs, so a recycled cell keeps the look of the row
        // it showed last.
        if (module.getOperateStuats() != null) {
            switch (module.getOperateStuats()) {
                // Action cells hide the avatar and badge and blank the name, so a name left over
                // from a recycled member cell does not show. Cases "1" and "2" differ only in
                // their icon.
                case "1":
                    holder.mName.setText("");
                    holder.mAvatar.setVisibility(View.GONE);
                    holder.btnDel.setVisibility(View.GONE);
                    holder.mAddDel.setVisibility(View.VISIBLE);
                    holder.mAddDel.setImageResource(R.drawable.btn_jia_dj);
                    break;
                case "2":
                    holder.mName.setText("");
                    holder.mAvatar.setVisibility(View.GONE);
                    holder.btnDel.setVisibility(View.GONE);
                    holder.mAddDel.setVisibility(View.VISIBLE);
                    holder.mAddDel.setImageResource(R.drawable.btn_jian_dj);
                    break;
                // Any other status is a member cell: the add/remove icon is hidden and the avatar
                // is shown.
                default:
                    holder.mAddDel.setVisibility(View.GONE);
                    holder.mAvatar.setVisibility(View.VISIBLE);
                    // With a null picture, the default drawable itself is loaded, so the avatar is
                    // still cropped to a circle.
                    if (module.getPICTURE() != null) {
                        Picasso.with(mContext).load(CommonUtil.transformJsonUrl(module.getPICTURE()))
                                .transform(new CircleTransform())
                                .placeholder(R.drawable.list_user_moren)// 图片加载出来前，显示的图片
                                .into(holder.mAvatar);
                    } else {
                        Picasso.with(mContext).load(R.drawable.list_user_moren).transform(new CircleTransform())
                                .placeholder(R.drawable.list_user_moren)
                                .into(holder.mAvatar);
                    }
                    // An empty name leaves the previous text in place on a recycled cell.
                    if (!TextUtils.isEmpty(module.getNAME())) {
                        holder.mName.setText(module.getNAME());
                    }
                    // The delete badge follows each member's isDelete flag on every bind.
                    if (mList.get(position).isDelete()) {
                        holder.btnDel.setVisibility(View.VISIBLE);
                    } else {
                        holder.btnDel.setVisibility(View.GONE);
                    }
                    break;
            }
        }
        // Listeners are set again on every bind, so the captured position matches the row this
        // recycled cell now shows.
        holder.mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickedListener != null) {
                    onClickedListener.onClick(holder.mAvatar, position);
                }
            }
        });
        holder.mAddDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickedListener != null) {
                    onClickedListener.onClick(holder.mAddDel, position);
                }
            }
        });
        holder.btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickedListener != null) {
                    onClickedListener.onClick(holder.btnDel, position);
                }
            }
        });
        return view;
    }

    class ViewHolder {
        ImageView mAvatar;
        ImageView mAddDel;
        TextView mName;
        ImageView btnDel;
    }
}
