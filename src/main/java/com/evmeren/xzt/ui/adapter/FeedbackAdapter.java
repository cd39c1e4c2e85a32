/*
 * Feeds a grid of picked feedback photos, followed by one add-photo tile while fewer than
 * Constant.FEEDBACK_PHOTO_NUM photos are held. The bitmaps in bmp and the paths in drr are
 * parallel lists held by reference, so a delete in a cell edits the caller's own data. A delete
 * tap recycles and removes the bitmap, removes the path at the same index, and then installs a
 * fresh adapter on the same grid to redraw it.
 */
package com.evmeren.xzt.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.evmeren.xzt.R;
import com.evmeren.xzt.constants.Constant;
import com.evmeren.xzt.widget.ScrollGridView;

import java.util.List;

public class FeedbackAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Shown bitmaps; index i must stay matched to drr index i, because each delete removes the
     * same index from both lists.
     */
    private List<Bitmap> bmp;
    private List<String> drr;
    private ScrollGridView gridView;
    private int selectedPosition = -1;
    private boolean shape;

    public FeedbackAdapter(Context mContext, List<Bitmap> bmp, List<String> drr, ScrollGridView gridView) {
        this.mContext = mContext;
        this.bmp = bmp;
        this.drr = drr;
        this.gridView = gridView;
    }

    @Override
    public int getCount() {
        // The extra slot is the add tile. For example, with a limit of N and two photos the count
        // is 3: positions 0–1 are photos and 2 is the tile. Once N photos are held, no tile is
        // offered.
        if (bmp.size() < Constant.FEEDBACK_PHOTO_NUM) {
            return bmp.size() + 1;
        } else {
            return bmp.size();
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_feed_back_layout, null);
            holder.image = (ImageView) convertView.findViewById(R.id.img);
            holder.btn = (Button) convertView.findViewById(R.id.item_bt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A position equal to bmp.size() can only be the trailing add tile, since getCount adds at
        // most one slot past the photos; the tile has no delete button.
        if (position == bmp.size()) {
            holder.image.setImageBitmap(BitmapFactory.decodeResource(
                    mContext.getResources(), R.drawable.takephoto));
            holder.btn.setVisibility(View.GONE);
            if (position == 3) {
                holder.image.setVisibility(View.GONE);
            }
        } else {
            holder.image.setImageBitmap(bmp.get(position));
            holder.btn.setVisibility(View.VISIBLE);
            holder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The recycle has to run before the remove, while the list still holds the
                    // bitmap. The position was captured at bind time and is still valid here
                    // because the whole grid is rebuilt after each delete.
                    bmp.get(position).recycle();//删除图片的时候，主动释放bitmap所占用的内存
                    bmp.remove(position);
                    drr.remove(position);
                    initGridView();
                }
            });
        }
        return convertView;
    }

    public class ViewHolder {
        public ImageView image;
        public Button btn;
    }

    /**
     * Rebuilds instead of notifying: a new adapter over the same lists is set on the grid with
     * three columns, so the grid re-reads the counts and redraws every tile. The grid is only
     * re-enabled here and is never disabled.
     */
    private void initGridView() {
        FeedbackAdapter adapter = new FeedbackAdapter(mContext, bmp, drr, gridView);
        adapter.setSelectedPosition(0);
        if (bmp.size() < Constant.FEEDBACK_PHOTO_NUM) {
            gridView.setEnabled(true);
        }
        gridView.setNumColumns(3);
        gridView.setAdapter(adapter);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public boolean isShape() {
        return shape;
    }

    public void setShape(boolean shape) {
        this.shape = shape;
    }

}
