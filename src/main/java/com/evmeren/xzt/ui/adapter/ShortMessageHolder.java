/*
 * Holds the three text views of a message row, found by id once when the holder is built.
 * bindMessage fills them from an item's getNAME, getDEPTNAME and getTIME values.
 */
package com.evmeren.xzt.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeren.xzt.R;
import com.evmeren.xzt.module.MsgListItem;

class ShortMessageHolder extends RecyclerView.ViewHolder {
    public TextView mTextViewName;
    public TextView mTextViewDepth;
    public TextView mTextViewTime;
    MsgListItem.ItemsBean mShortMessage;

    public ShortMessageHolder(View itemView) {
        super(itemView);
        mTextViewName = (TextView) itemView.findViewById(R.id.name);
        mTextViewDepth = (TextView) itemView.findViewById(R.id.depthName);
        mTextViewTime = (TextView) itemView.findViewById(R.id.time);
    }

    /**
     * Also keeps the item in mShortMessage, replacing the one from the previous bind.
     */
    public void bindMessage(MsgListItem.ItemsBean shortMessage) {
        mShortMessage = shortMessage;
        mTextViewName.setText(mShortMessage.getNAME());
        mTextViewDepth.setText(mShortMessage.getDEPTNAME());
        mTextViewTime.setText(mShortMessage.getTIME());
    }
}
