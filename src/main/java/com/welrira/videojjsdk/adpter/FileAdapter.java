/*
 * Shows each File by its name in the platform's one-line list row; getItem returns the File itself
 * so a click handler can use its path.
 */
package com.welrira.videojjsdk.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the video files found on the device by name; getItem gives the File.
 */
public class FileAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<File> files;

    public FileAdapter(Context ctx, ArrayList<File> files) {
        this.mContext = ctx;
        this.files = files;
    }

    @Override
    public int getCount() {
        return files == null ? 0 : files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The built-in layout holds a single TextView with the id text1.
            convertView = View.inflate(mContext, android.R.layout.simple_list_item_1, null);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(files.get(position).getName());
        return convertView;
    }

    /**
     * Replaces the whole list reference and redraws; passing null shows an empty list, because
     * getCount checks for null.
     */
    public void updateAdapter(ArrayList<File> files) {
        this.files = files;
        notifyDataSetChanged();
    }
}
