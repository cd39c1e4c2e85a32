/*
 * Shows selected people, held as SelectedModule, in a list-style view, each row with a round
 * avatar, a name and a delete icon. getView reuses a row's cached ViewHolder and loads the avatar
 * from the model's picture or a default. When no flag string was given, it shows the delete icon
 * only for items marked for deletion. Tapping an avatar flips that mark and redraws the whole
 * list. Tapping the delete icon passes the icon and position to the listener set by
 * setOnClickedListener.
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

public class SelectedAdapter extends BaseAdapter {

    private Context mContext;
    private List<SelectedModule> mList;
    private OnClickedListener onClickedListener;
    /**
     * When empty or null, each bind sets the delete icon's visibility from the model's delete
     * mark; otherwise that visibility is not touched here.
     */
    private String mFlag;

    public SelectedAdapter(Context context, List<SelectedModule> list, String flag) {
        this.mContext = context;
        this.mList = list;
        this.mFlag = flag;
    }

    public void setOnClickedListener(OnClickedListener onClickedListener) {
        this.onClickedListener = onClickedListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_select_layout, null);
            viewHolder.mAvatar = (ImageView) view.findViewById(R.id.mAvatar);
            viewHolder.mImgDelete = (ImageView) view.findViewById(R.id.mImgDelete);
            viewHolder.mName = (TextView) view.findViewById(R.id.mName);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final SelectedModule model = mList.get(position);

        // Both branches use the default drawable as placeholder. With a picture, its value goes
        // through CommonUtil.transformJsonUrl before loading.
        if(model.getPICTURE() == null){
            Picasso.with(mContext).load(R.drawable.list_user_moren)
                    .placeholder(R.drawable.list_user_moren)
                    .transform(new CircleTransform())
                    .into(viewHolder.mAvatar);
        }else{
            Picasso.with(mContext).load(CommonUtil.transformJsonUrl(model.getPICTURE()))
                    .placeholder(R.drawable.list_user_moren)
                    .transform(new CircleTransform())
                    .into(viewHolder.mAvatar);
        }

        viewHolder.mName.setText(model.getNAME());
        if(TextUtils.isEmpty(mFlag)){
            if (model.isDelete()) {
                viewHolder.mImgDelete.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mImgDelete.setVisibility(View.GONE);
            }
        }


        viewHolder.mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mark lives on the model, not the view, and notifyDataSetChanged reruns
                // getView for visible rows so the icon appears or disappears.
                if (model.isDelete()) {
                    model.setDelete(false);
                } else {
                    model.setDelete(true);
                }
                SelectedAdapter.this.notifyDataSetChanged();
            }
        });

        final ViewHolder holder = viewHolder;
        viewHolder.mImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickedListener != null) {
                    // The captured position is current, because getView sets a new listener each
                    // time the row is bound.
                    onClickedListener.onClick(holder.mImgDelete, position);
                }
            }
        });
        return view;
    }

    class ViewHolder {
        private ImageView mAvatar,mImgDelete;
        private TextView mName;
    }
}
