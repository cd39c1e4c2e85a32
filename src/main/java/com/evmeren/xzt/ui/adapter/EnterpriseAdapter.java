/*
 * Shows EnterpriseModule entries in a RecyclerView as two row kinds: a name-only row, and a
 * detailed row with an avatar, a name and two optional extra lines. getItemViewType maps each
 * entry's type to a row kind, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder then fills the row from the entry's DeptsModule. mType, fixed at construction,
 * decides whether detailed rows show the checkbox or the add button. Taps on a row, checkbox or
 * add button reach three optional listeners along with the row's current position.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evmeren.xzt.R;
import com.evmeren.xzt.helper.CircleTransform;
import com.evmeren.xzt.interfaces.OnItemClickListener;
import com.evmeren.xzt.module.EnterpriseModule;
import com.evmeren.xzt.utils.CommonUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EnterpriseAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Compared with "select" and "noSelect". Any other value leaves checkbox and add-button
     * visibility as the layout or an earlier bind set it.
     */
    private String mType;
    private List<EnterpriseModule> mList;
    private OnItemClickListener onItemClickListener;
    /**
     * Row-kind codes returned by getItemViewType, not the entry's own type values: entry type 2
     * maps to TYPE_ONE and type 1 maps to TYPE_TWO.
     */
    private static final int TYPE_ONE = 0;
    private static final int TYPE_TWO = 1;
    /**
     * Receives checkbox taps on detailed rows.
     */
    private OnItemClickListener onImageClickListener;
    /**
     * Receives add-button taps on detailed rows.
     */
    private OnItemClickListener onAddClickListener;

    public EnterpriseAdapter(Context mContext, String mType, List<EnterpriseModule> data) {
        this.mContext = mContext;
        this.mType = mType;
        this.mList = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnImageClickListener(OnItemClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public void setOnAddClickListener(OnItemClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only ever returns TYPE_ONE or TYPE_TWO, so this adapter never reaches
        // the trailing null return.
        if (viewType == TYPE_ONE) {
            return new OneViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.item_enterprise_one_layout, parent, false));
        } else if (viewType == TYPE_TWO) {
            return new TwoViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.item_enterprise_two_layout, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder class rather than the view type. The two agree, since each view
        // type creates exactly one holder class.
        if (holder instanceof OneViewHolder) {
            // With no DeptsModule the name keeps the text of the previous binding, but the click
            // listener is still set.
            if (mList.get(position).getDeptsModule() != null) {
                ((OneViewHolder) holder).mDeptName.setText(mList.get(position).getDeptsModule().getSONNAME());
            }
            // The position is read when the tap happens, so it stays correct after items shift.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, pos);
                    }
                }
            });

        } else if (holder instanceof TwoViewHolder) {

            // With no DeptsModule nothing is bound, listeners included, so a recycled row keeps
            // its earlier content and handlers.
            if (mList.get(position).getDeptsModule() != null) {
                final TwoViewHolder twoViewHolder = (TwoViewHolder) holder;
                twoViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            int pos = holder.getLayoutPosition();
                            onItemClickListener.onItemClick(twoViewHolder.itemLayout, pos);
                        }
                    }
                });

                twoViewHolder.mCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onImageClickListener != null) {
                            int pos = holder.getLayoutPosition();
                            onImageClickListener.onItemClick(twoViewHolder.mCheck, pos);
                        }
                    }
                });


                twoViewHolder.mAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onAddClickListener != null) {
                            int pos = holder.getLayoutPosition();
                            onAddClickListener.onItemClick(twoViewHolder.mAdd, pos);
                        }
                    }
                });

                // A null PICTURE shows the default drawable directly. Otherwise the path goes
                // through CommonUtil.transformJsonUrl and Picasso loads it cropped to a circle,
                // with the default drawable as placeholder.
                if (mList.get(position).getDeptsModule().getPICTURE() == null) {
                    twoViewHolder.mAvatar.setImageResource(R.drawable.list_user_moren);
                } else {
                    String path = CommonUtil.transformJsonUrl(mList.get(position).getDeptsModule().getPICTURE());
                    Picasso.with(mContext).load(path).transform(new CircleTransform()).placeholder(R.drawable.list_user_moren).into(twoViewHolder.mAvatar);
                }

                // SONNAME is shown when present, and NAME only when it is null.
                if (mList.get(position).getDeptsModule().getSONNAME() != null) {
                    twoViewHolder.mName.setText(mList.get(position).getDeptsModule().getSONNAME());
                } else {
                    twoViewHolder.mName.setText(mList.get(position).getDeptsModule().getNAME());
                }

                // An empty or null company or organisation hides its line. Both branches set
                // visibility because rows are recycled.
                if (TextUtils.isEmpty(mList.get(position).getDeptsModule().getCORP())) {
                    twoViewHolder.mCorpName.setVisibility(View.GONE);
                } else {
                    twoViewHolder.mCorpName.setVisibility(View.VISIBLE);
                    twoViewHolder.mCorpName.setText(mList.get(position).getDeptsModule().getCORP());
                }

                if (TextUtils.isEmpty(mList.get(position).getDeptsModule().getORGNAME())) {
                    twoViewHolder.mOrgName.setVisibility(View.GONE);
                } else {
                    twoViewHolder.mOrgName.setVisibility(View.VISIBLE);
                    twoViewHolder.mOrgName.setText(mList.get(position).getDeptsModule().getORGNAME());
                }

                // "select" shows the checkbox, "noSelect" hides it
                if (mType.equals("select")) {
                    twoViewHolder.mCheck.setVisibility(View.VISIBLE);
                } else if (mType.equals("noSelect")) {
                    twoViewHolder.mCheck.setVisibility(View.GONE);
                }

                // An Isexit of "1" shows mOften and, in noSelect mode, hides the add button. Any
                // other non-null value does the reverse. A null Isexit changes neither view, and
                // in select mode mAdd is never touched here.
                if (mList.get(position).getDeptsModule().getIsexit() != null) {
                    if (mList.get(position).getDeptsModule().getIsexit().equals("1")) {
                        twoViewHolder.mOften.setVisibility(View.VISIBLE);
                        if (mType.equals("noSelect")) {
                            twoViewHolder.mAdd.setVisibility(View.GONE);
                        }
                    } else {
                        twoViewHolder.mOften.setVisibility(View.GONE);
                        if (mType.equals("noSelect")) {
                            twoViewHolder.mAdd.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // The checkbox image follows the entry's select flag. To change the image, a tap
                // handler must update the flag and then notify the adapter.
                if(mList.get(position).getDeptsModule().isSelect()){
                    twoViewHolder.mCheck.setImageResource(R.drawable.checkbox_yes);
                }else{
                    twoViewHolder.mCheck.setImageResource(R.drawable.checkbox_no);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Entry type 2 gives the name-only row and type 1 the detailed row. Any other type falls
        // back to the name-only row.
        if (this.mList.get(position).getType() == 2) {
            return TYPE_ONE;
        } else if (this.mList.get(position).getType() == 1) {
            return TYPE_TWO;
        }
        return TYPE_ONE;
    }


    /**
     * Holds the name-only row's views, filled through the generated OneViewHolder binder.
     */
    class OneViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.mDeptName)
        TextView mDeptName;
        @Bind(R.id.mCount)
        TextView mCount;

        OneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the detailed row's views. Row taps are taken on itemLayout, not on itemView.
     */
    class TwoViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.mAvatar)
        ImageView mAvatar;
        @Bind(R.id.mName)
        TextView mName;
        @Bind(R.id.mOften)
        TextView mOften;
        @Bind(R.id.mCheck)
        ImageView mCheck;
        @Bind(R.id.mAdd)
        ImageView mAdd;
        @Bind(R.id.mCorpName)
        TextView mCorpName;
        @Bind(R.id.mOrgName)
        TextView mOrgName;
        @Bind(R.id.person_attribute)
        LinearLayout itemLayout;

        TwoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
