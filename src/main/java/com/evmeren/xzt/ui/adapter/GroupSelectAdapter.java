/*
 * Binds SelectedModule rows into a selectable member list. Each cell shows a circular avatar
 * loaded with Picasso, the member's name, and a check mark that is visible only while the row's
 * isSelect flag is set. Only the avatar is clickable. Its taps go to the optional
 * OnClickedListener with the row position, and the adapter itself never changes isSelect.
 */
package com.evmeren.xzt.ui.adapter;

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
public class GroupSelectAdapter extends BaseAdapter {

    private Context mContext;
    private List<SelectedModule> mList;
    private OnClickedListener onClickedListener;

    public GroupSelectAdapter(Context context, List<SelectedModule> listData) {
        this.mContext = context;
        this.mList = listData;
    }

    public void setOnClickedListener(OnClickedListener clickedListener) {
        this.onClickedListener = clickedListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView and getItem are never reached with it.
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

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // The holder is created on first inflation and recovered from the tag on reuse, avoiding
        // repeated lookups.
        final ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_group_select_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.mAvatar = (ImageView) view.findViewById(R.id.mAvatar);
            viewHolder.mselect = (ImageView) view.findViewById(R.id.mSelectImg);
            viewHolder.mName = (TextView) view.findViewById(R.id.mName);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        SelectedModule module = mList.get(position);
        // A null picture falls back to the default drawable, which still goes through the same
        // bordered circle transform.
        if (module.getPICTURE() != null) {
            Picasso.with(mContext).load(CommonUtil.transformJsonUrl(module.getPICTURE()))
                    .transform(new CircleTransform(5, R.color.white))
                    .placeholder(R.drawable.list_user_moren)// 图片加载出来前，显示的图片
                    .into(viewHolder.mAvatar);
        } else {
            Picasso.with(mContext).load(R.drawable.list_user_moren).transform(new CircleTransform(5, R.color.white))
                    .placeholder(R.drawable.list_user_moren)// 图片加载出来前，显示的图片
                    .into(viewHolder.mAvatar);
        }
        // An empty name keeps whatever text a recycled cell already had.
        if (!TextUtils.isEmpty(module.getNAME())) {
            viewHolder.mName.setText(module.getNAME());
        }
        // Selection is read fresh on each bind, so the check mark changes only when the row is
        // bound again after isSelect changes.
        if (module.isSelect()) {
            viewHolder.mselect.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mselect.setVisibility(View.GONE);
        }
        // The listener is set again on each bind, so the captured position belongs to the row now
        // shown; until a listener is set, taps do nothing.
        viewHolder.mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickedListener != null) {
                    onClickedListener.onClick(viewHolder.mAvatar, position);
                }
            }
        });
        return view;
    }

    class ViewHolder {
        ImageView mAvatar;
        ImageView mselect;
        TextView mName;
    }
}
