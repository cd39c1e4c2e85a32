/*
 * Shows call-log entries in a RecyclerView, one row per ItemsBean in the list passed in. Each bind
 * uses the entry's TYPE to choose the number, name, icon and number colour. It then turns
 * CALLBEGINTIME into a short label: the time for today, the yesterday word, or otherwise part of
 * the date string. For missed calls the called number is compared with an inner line read once
 * from the logged-in user in the constructor. Row taps and record-area taps go to two optional
 * listeners along with the row's current position.
 */
package com.evmeren.xzt.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evmeren.xzt.R;
import com.evmeren.xzt.helper.CircleTransform;
import com.evmeren.xzt.helper.UserManager;
import com.evmeren.xzt.interfaces.OnItemClickListener;
import com.evmeren.xzt.module.CallRecordModule;
import com.evmeren.xzt.utils.DateUtil;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.util.List;

public class CallRecordAdapter extends RecyclerView.Adapter<CallRecordAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Used as given and never modified here, so the caller owns updates and the matching notify
     * calls.
     */
    private List<CallRecordModule.ResultValueBean.ItemsBean> mList;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onImageClickListener;
    /**
     * Null unless the user lookup in the constructor succeeds. Only the missed-call branch reads
     * it.
     */
    private String innerLine;

    public CallRecordAdapter(Context context, List<CallRecordModule.ResultValueBean.ItemsBean> list) {
        this.mContext = context;
        this.mList = list;
        // Each link of the user chain is null-checked in turn, so a gap leaves innerLine null
        // instead of throwing. Only the first item is consulted.
        if (UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().getResultValue() != null &&
                UserManager.getInstance().getUser().getResultValue().getItems() != null &&
                UserManager.getInstance().getUser().getResultValue().getItems().get(0) != null &&
                UserManager.getInstance().getUser().getResultValue().getItems().get(0).getINNERLINE() != null) {
            innerLine = UserManager.getInstance().getUser().getResultValue().getItems().get(0).getINNERLINE();
        }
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
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_call_record_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        CallRecordModule.ResultValueBean.ItemsBean bean = mList.get(position);
        // The avatar always shows the same bundled default image cropped to a circle. No picture
        // is loaded per entry.
        Picasso.with(mContext).load(R.drawable.list_user_moren).transform(new CircleTransform())
                .placeholder(R.drawable.list_user_moren).into(holder.mAvatar);
        // A TYPE outside these three values leaves the number, icon and name as the recycled
        // holder last showed them. In each branch the name falls back to the raw number when no
        // name is set.
        if (bean.getTYPE().equals("呼出")) {
            holder.mNumber.setText(bean.getCALLEDNUMBER() == null ? "" : bean.getCALLEDNUMBER());
            holder.mCallType.setImageResource(R.drawable.icon_call_out);
            holder.mNumber.setTextColor(mContext.getResources().getColor(R.color.color_99));
            holder.mName.setText(TextUtils.isEmpty(bean.getName()) ? bean.getCALLEDNUMBER() : bean.getName());
        } else if (bean.getTYPE().equals("呼入")) {
            holder.mNumber.setText(bean.getCALLNUMBER() == null ? "" : bean.getCALLNUMBER());
            holder.mCallType.setImageResource(R.drawable.icon_call_in);
            holder.mNumber.setTextColor(mContext.getResources().getColor(R.color.color_99));
            holder.mName.setText(TextUtils.isEmpty(bean.getName()) ? bean.getCALLNUMBER() : bean.getName());
        } else if (bean.getTYPE().equals("未接")) {
            // Drops the first two characters of innerLine, so "AB1234" gives "1234". With no inner
            // line it stays empty, so the match below fails unless the called number is itself
            // empty.
            String number = "";
            if (innerLine != null) {
                number = innerLine.substring(2, innerLine.length());
            }

            holder.mNumber.setTextColor(mContext.getResources().getColor(R.color.color_dc0));
            // number is never null, so a null called number simply does not match.
            if (number.equals(bean.getCALLEDNUMBER())) {
                // On a match the row shows the caller's number with icon_call_weijie. Otherwise it
                // shows the called number with icon_call_out_weijie.
                holder.mNumber.setText(TextUtils.isEmpty(bean.getCALLNUMBER()) ? "" : bean.getCALLNUMBER());
                holder.mCallType.setImageResource(R.drawable.icon_call_weijie);
                holder.mName.setText(TextUtils.isEmpty(bean.getName()) ? bean.getCALLNUMBER() : bean.getName());
            } else {
                holder.mNumber.setText(TextUtils.isEmpty(bean.getCALLEDNUMBER()) ? "" : bean.getCALLEDNUMBER());
                holder.mCallType.setImageResource(R.drawable.icon_call_out_weijie);
                holder.mName.setText(TextUtils.isEmpty(bean.getName()) ? bean.getCALLEDNUMBER() : bean.getName());
            }
        }

        try {
            // If parsing throws ParseException, the time view keeps the text of the previously
            // bound entry.
            long time = DateUtil.getStringToDate(mList.get(position).getCALLBEGINTIME());
            if (DateUtil.isToday(time)) {
                holder.mTime.setText(DateUtil.getYMDHMSStr(time, 2));
            } else if (DateUtil.isYesterday(DateUtil.getStringToDate(mList.get(position).getCALLBEGINTIME()))) {
                holder.mTime.setText("昨天");
            } else {
                // Keeps the second and third slash-separated parts of the mode-1 string, so
                // "A/B/C" shows as "B/C".
                String data = DateUtil.getYMDHMSStr(time, 1);
                String[] dataSplit = data.split("/");
                String showStr = dataSplit[1] + "/" + dataSplit[2];
                holder.mTime.setText(showStr);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Listeners are replaced on every bind. Both the position and the null check are read at
        // click time, so the position reflects any moves since binding and setOnItemClickListener
        // may be called after rows exist.
        holder.mCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.mCallLayout, pos);
                }
            }
        });


        holder.mCallRecordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageClickListener != null) {
                    int pos = holder.getLayoutPosition();
                    onImageClickListener.onItemClick(holder.mCallRecordLayout, pos);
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
     * Its fields are filled by the generated CallRecordAdapter$ViewHolder$$ViewBinder through
     * ButterKnife.bind, which runs in the constructor before any bind touches them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.mCallLayout)
        RelativeLayout mCallLayout;
        @Bind(R.id.mAvatar)
        ImageView mAvatar;
        @Bind(R.id.mName)
        TextView mName;
        @Bind(R.id.mCallType)
        ImageView mCallType;
        @Bind(R.id.mNumber)
        TextView mNumber;
        @Bind(R.id.mTime)
        TextView mTime;
        @Bind(R.id.btn_switch)
        ImageView btnSwitch;
        @Bind(R.id.mCallRecordLayout)
        RelativeLayout mCallRecordLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
