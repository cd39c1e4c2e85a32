/*
 * Shows contacts held as SelectedModule in RecyclerView rows, with a name, a phone number and an
 * initial as avatar. Each row also shows either a checkbox or an add icon, depending on the type
 * string given at construction. onBindViewHolder fills a row from the model and attaches three
 * click listeners, for the call area, the checkbox and the add icon. Each reports the clicked view
 * and the holder's current position to its own optional listener.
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
import com.evmeren.xzt.interfaces.OnItemClickListener;
import com.evmeren.xzt.module.SelectedModule;

import java.util.List;

/**
 * 联系人适配器
 */

public class MobileContactsAdapter extends RecyclerView.Adapter<MobileContactsAdapter.ViewHolder> {
    private Context mContext;
    private List<SelectedModule> mList;
    private OnItemClickListener onCallClickListener;
    private OnItemClickListener onImageClickListener;
    private OnItemClickListener onAddClickListener;
    /**
     * Read on each bind: "select" shows the checkbox and hides the add icon, "noSelect" does the
     * reverse, and any other value leaves both as the layout sets them. It must be non-null, since
     * equals is called on it.
     */
    private String mType;

    public MobileContactsAdapter(Context context, List<SelectedModule> list, String type) {
        this.mContext = context;
        this.mList = list;
        this.mType = type;
    }

    public void setOnCallClickListener(OnItemClickListener onCallClickListener) {
        this.onCallClickListener = onCallClickListener;
    }

    public void setOnImageClickListener(OnItemClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public void setOnAddClickListener(OnItemClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mobile_contacts_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        SelectedModule module = mList.get(position);
        holder.tvName.setText(module.getNAME());
        holder.tvNumber.setText(module.getPhonenumber());
        // The avatar shows the name's first character, so a name "Ann" shows "A". NAME must hold
        // at least one character here.
        holder.contactsAvatar.setText(module.getNAME().substring(0,1));
        if(mType.equals("select")){
            holder.mCheck.setVisibility(View.VISIBLE);
            holder.mAdd.setVisibility(View.GONE);
        }else if(mType.equals("noSelect")){
            holder.mAdd.setVisibility(View.VISIBLE);
            holder.mCheck.setVisibility(View.GONE);
        }
        // The checkbox image follows the model's select flag on every bind, so a recycled row
        // never keeps another contact's tick. The adapter only reads this flag, so whoever changes
        // it must rebind the row to see the change.
        if(mList.get(position).isSelect()){
            holder.mCheck.setImageResource(R.drawable.checkbox_yes);
        }else{
            holder.mCheck.setImageResource(R.drawable.checkbox_no);
        }
        holder.mCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCallClickListener != null) {
                    // Each listener reads the layout position at click time, so the reported index
                    // follows the row after items move.
                    int pos = holder.getLayoutPosition();
                    onCallClickListener.onItemClick(holder.mCallLayout, pos);
                }
            }
        });

        holder.mCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onImageClickListener != null){
                    int pos = holder.getLayoutPosition();
                    onImageClickListener.onItemClick(holder.mCheck,pos);
                }
            }
        });

        holder.mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onAddClickListener != null){
                    int pos = holder.getLayoutPosition();
                    onAddClickListener.onItemClick(holder.mAdd,pos);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.contacts_avatar)
        TextView contactsAvatar;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.mCheck)
        ImageView mCheck;
        @Bind(R.id.mAdd)
        ImageView mAdd;
        @Bind(R.id.mCallLayout)
        RelativeLayout mCallLayout;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
