/*
 * Supplies the twelve keys of a phone dial pad to an AdapterView as one TextView label per
 * position, reusing recycled rows through a holder stored as the view's tag.
 */
package com.evmeren.xzt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmeren.xzt.R;

public class CallingAdapter extends BaseAdapter {

    private Context mContext;

    public CallingAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return 12;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A row is inflated only when none is recycled. The stored holder avoids repeating
        // findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_calling_layout, null);
            holder.textView = (TextView) convertView.findViewById(R.id.t_txtitem);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions 0 to 8 show 1 to 9. The overrides below replace that default, so position 9
        // shows "*", 10 shows "0" and 11 shows "#".
        holder.textView.setText(String.valueOf(position + 1));
        if (position == 9) {
            holder.textView.setText("*");
        }
        if (position == 10) {
            holder.textView.setText("0");
        }
        if (position == 11) {
            holder.textView.setText("#");
        }
        return convertView;
    }

    class ViewHolder {
        TextView textView;
    }
}
