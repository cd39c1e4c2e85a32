/*
 * Lists plain strings in RecyclerView rows, one TextView each, and reports a tapped row's current
 * position to an optional listener set by setOnItemClickListener.
 */
package com.evmeren.xzt.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evmeren.xzt.R;
import com.evmeren.xzt.interfaces.OnItemClickListener;

import java.util.List;

public class PopListAdapter extends RecyclerView.Adapter<PopListAdapter.ViewHolder> {
    private Context mContent;
    private List<String> mList;

    /**
     * Read at click time; null means taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public PopListAdapter(Context context,List<String> list) {
        this.mContent = context;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The row is inflated against parent without attaching, so its layout parameters come from
        // the RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContent).inflate(R.layout.item_popup_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.mType.setText(mList.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener != null){
                    // The layout position is read when the row is tapped, not captured at bind, so
                    // it matches the row after items shift.
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView,pos);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return mList == null ? 0: mList.size();
    }

    /**
     * ButterKnife.bind fills mType from the inflated row inside the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.mType)
        TextView mType;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
