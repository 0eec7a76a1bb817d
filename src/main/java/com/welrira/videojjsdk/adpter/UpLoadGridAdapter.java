/*
 * Shows the picked bitmaps held in the static list BitmapCompress.bmp plus one trailing add cell;
 * it keeps no copy, so every count and bind reads that shared list directly and changes appear
 * only after a redraw. The cell at index bmp.size() is the add cell; earlier cells show their
 * bitmap with a delete mark that reports position and bitmap to the listener.
 */
package com.welrira.videojjsdk.adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.utils.BitmapCompress;

/**
 * The images picked for a new post (the shared BitmapCompress.bmp) followed by one add cell;
 * the delete mark of an image hands its position and bitmap to the listener.
 */
public class UpLoadGridAdapter extends BaseAdapter {
    private Context mContext;
    private MyItemClickListener clickListener;

    public UpLoadGridAdapter(Context ctx, MyItemClickListener clickListener) {
        this.mContext = ctx;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // One extra cell for the add button: with 3 bitmaps the count is 4 and position 3 is the
        // add cell; with none, the grid shows only the add cell.
        return BitmapCompress.bmp.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so it returns null.
        return position < BitmapCompress.bmp.size() ? BitmapCompress.bmp.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_grid_upload, null);
        }
        ImageView imgUpload = (ImageView) convertView.findViewById(R.id.img_upload);
        TextView txtAdd = (TextView) convertView.findViewById(R.id.txt_uploadadd);
        TextView txtDel = (TextView) convertView.findViewById(R.id.txt_uploaddel);
        // Add cell: clear any bitmap left from a reused view and swap which of the two labels
        // shows.
        if (position == BitmapCompress.bmp.size()) {
            imgUpload.setImageBitmap(null);
            txtAdd.setVisibility(View.VISIBLE);
            txtDel.setVisibility(View.GONE);
        } else {
            final Bitmap bmp = BitmapCompress.bmp.get(position);
            imgUpload.setImageBitmap(bmp);
            txtAdd.setVisibility(View.GONE);
            txtDel.setVisibility(View.VISIBLE);
            // The listener captures this position and bitmap at bind time; after the list changes,
            // the grid needs a redraw so positions match the list again.
            txtDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.sendMsg(position, bmp);
                }
            });
        }
        return convertView;
    }

    public interface MyItemClickListener {
        void sendMsg(int position, Bitmap bmp);
    }
}
