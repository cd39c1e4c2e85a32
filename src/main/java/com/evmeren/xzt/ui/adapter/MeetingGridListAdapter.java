/*
 * Builds the rows of a list-style view of people in a meeting from a list of SelectedModule.
 * getView inflates a row only when no recycled view is given, and keeps the row's child views in a
 * ViewHolder stored as its tag. It then fills in the name, a fixed default avatar and the number.
 * A marker appears on the first row only, and a status icon and label are chosen by the model's
 * IsOnline code. A click on a row's member_info layout is passed, with the row position, to the
 * listener set by setOnItemClickListener, if there is one.
 */
package com.evmeren.xzt.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmeren.xzt.R;
import com.evmeren.xzt.helper.CircleTransform;
import com.evmeren.xzt.interfaces.OnItemClickListener;
import com.evmeren.xzt.module.SelectedModule;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MeetingGridListAdapter extends BaseAdapter {
    private Context mContext;
    private List<SelectedModule> mList;
    /**
     * Optional; when null, row clicks do nothing. It is read at click time, so setting it after
     * rows are drawn still takes effect.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MeetingGridListAdapter(Context context, List<SelectedModule> list) {
        this.mContext = context;
        this.mList = list;
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are asked for.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids change when items are inserted or removed above a
        // row.
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        final SelectedModule model = mList.get(i);
        // A fresh row is inflated only when no recycled view is given. Otherwise the holder saved
        // in the tag is reused, and every field below is rewritten so nothing from the row's
        // previous item remains.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_meeting_grid_list, null);
            viewHolder.mLayout = (RelativeLayout)view.findViewById(R.id.member_info);
            viewHolder.mName = (TextView) view.findViewById(R.id.mName);
            viewHolder.mYuyinImage = (ImageView)view.findViewById(R.id.mImgRight);
            viewHolder.mAvatar = (ImageView) view.findViewById(R.id.mAvatar);
            viewHolder.mStateImage = (ImageView)view.findViewById(R.id.mStateImage);
            viewHolder.mHolder = (TextView)view.findViewById(R.id.mHolder);
            viewHolder.mNumber = (TextView)view.findViewById(R.id.mNumber);
            viewHolder.mCallingState = (TextView)view.findViewById(R.id.mCallingState);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.mName.setText(model.getNAME());
        // The avatar always loads the same default drawable, whatever the model holds.
        Picasso.with(mContext).load(R.drawable.list_user_moren)
                .transform(new CircleTransform(8,R.color.white))
                .placeholder(R.drawable.list_user_moren)
                .into(viewHolder.mAvatar);
        viewHolder.mNumber.setText(model.getGoinNumber());
        // Only position 0 shows mHolder. The explicit GONE is needed because a recycled view that
        // once sat at position 0 would otherwise keep showing it.
        if(i == 0){
            viewHolder.mHolder.setVisibility(View.VISIBLE);
        }else{
            viewHolder.mHolder.setVisibility(View.GONE);
        }
        // Only codes 1, 2, 5 and 7 set the icon and label. A null or other code shows neither, so
        // a recycled row drops what it showed before.
        viewHolder.mStateImage.setImageDrawable(null);
        viewHolder.mCallingState.setText("");
        if(model.getIsOnline()!= null){
            switch (model.getIsOnline()) {
                case "1":
                    viewHolder.mStateImage.setImageResource(R.drawable.icon_state_online);
                    viewHolder.mCallingState.setText("会议中");
                    break;
                case "2":
                    viewHolder.mStateImage.setImageResource(R.drawable.icon_state_offline);
                    viewHolder.mCallingState.setText("离开会议");
                    break;
                case "5":
                    viewHolder.mStateImage.setImageResource(R.drawable.icon_state_calling);
                    viewHolder.mCallingState.setText("正在呼叫...");
                    break;
                case "7":
                    viewHolder.mStateImage.setImageResource(R.drawable.icon_state_offline);
                    viewHolder.mCallingState.setText("未接通");
                    break;
            }
        }


        // A final copy of the holder lets the anonymous listener reach mLayout. The listener is
        // replaced on every getView, so the captured i matches the row's current position.
        final ViewHolder holder = viewHolder;
        viewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.mLayout,i);
                }
            }
        });

        return view;
    }

    /**
     * Child views are found once per inflated row and reused on each later getView for that row.
     */
    class ViewHolder {
        RelativeLayout mLayout;
        ImageView mAvatar,mYuyinImage,mStateImage;
        TextView mName,mHolder,mNumber,mCallingState;
    }
}
