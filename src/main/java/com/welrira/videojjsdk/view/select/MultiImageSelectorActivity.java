/*
 * Shows device photos in a grid, newest first, with an optional camera tile at position 0, and
 * returns the chosen file paths to the caller as the select_result string list. onCreate reads the
 * extras and seeds resultList with preselected paths. It loads images only once read permission is
 * held, either at once or in the permission callback. In single mode a tap finishes at once with
 * one path; in multi mode taps toggle paths in resultList up to maxCount and refresh both the
 * counter and the check marks. A camera shot is written to cameraFile, which is saved across
 * recreation so onActivityResult can still append its path.
 */
package com.welrira.videojjsdk.view.select;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 从相册选图（可拍照）。extra：show_camera、max_select_count、select_count_mode（0 单选，1 多选）、
 * default_list（已选的路径）；返回 select_result（选中图片的路径）
 */
public class MultiImageSelectorActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final int REQUEST_CAMERA = 100;
    /**
     * Chosen by API level: Android 13 and later use the media-images permission, and older
     * versions use the general external-storage read permission.
     */
    private static final String READ_IMAGES = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;

    private boolean showCamera;
    private int maxCount;
    private int mode;
    /**
     * Paths of all listed images, filled by loadImages. When the camera tile shows, grid positions
     * are one higher than these indices.
     */
    private ArrayList<String> images = new ArrayList<String>();
    /**
     * Selected paths in selection order; this is also the list handed back to the caller.
     */
    private ArrayList<String> resultList = new ArrayList<String>();
    private TextView tvSave;
    private ImageAdapter adapter = new ImageAdapter();
    /**
     * Target file for the pending camera capture. It is restored from the saved state in onCreate
     * so the result handler still has it after the activity is recreated.
     */
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending capture path first, because the camera app may have run while this
        // activity was destroyed.
        if (savedInstanceState != null && savedInstanceState.getString("camera_file") != null) {
            cameraFile = new File(savedInstanceState.getString("camera_file"));
        }
        setContentView(R.layout.activity_multiimageselector);
        Intent intent = getIntent();
        showCamera = intent.getBooleanExtra("show_camera", true);
        // Defaults: camera tile shown, up to 9 images, multi-select mode.
        maxCount = intent.getIntExtra("max_select_count", 9);
        mode = intent.getIntExtra("select_count_mode", 1);
        if (intent.getStringArrayListExtra("default_list") != null) {
            resultList.addAll(intent.getStringArrayListExtra("default_list"));
        }
        ((TextView) findViewById(R.id.title_bar_back_tvName)).setText("图片");
        findViewById(R.id.title_bar_back).setOnClickListener(this);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);
        // The done button shows only in multi mode; in single mode a tap returns immediately.
        if (mode == 1) {
            tvSave.setVisibility(View.VISIBLE);
        }
        updateDone();
        GridView grid = (GridView) findViewById(R.id.grid_imageselector);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        // Without read permission the grid stays empty until onRequestPermissionsResult loads it.
        if (ContextCompat.checkSelfPermission(this, READ_IMAGES) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{READ_IMAGES}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every request code is handled the same way. A denied or cancelled request (empty
        // grantResults) only shows a toast and leaves the grid empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ToastUtil.showMessage("访问被拒绝");
        }
    }

    /** 相册里的图片，新的在前 */
    private void loadImages() {
        // Queries only the file-path column, sorted by date added, newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Skips rows whose path is null or whose file no longer exists, so the grid holds
                // only files present on disk.
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    private void updateDone() {
        // For example, two selected out of nine shows 完成(2/9).
        tvSave.setText("完成(" + resultList.size() + "/" + maxCount + ")");
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", resultList);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                finishWithResult();
                break;
            case R.id.title_bar_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The camera tile is refused once the selection is full. Otherwise the capture goes to a
        // new file in the external cache dir, shared through a FileProvider whose authority is the
        // package name plus .fileprovider, with read and write grants for the camera app.
        if (showCamera && position == 0) {
            if (resultList.size() >= maxCount) {
                ToastUtil.showMessage("最多选择" + maxCount + "张图片");
                return;
            }
            cameraFile = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
            return;
        }
        // With the camera tile shown, grid position 3 maps to images index 2 through getItem.
        String path = (String) adapter.getItem(position);
        // Single mode replaces any preselected paths with this one and returns. Multi mode
        // toggles: a selected path is removed, and a new one is added unless maxCount is reached.
        if (mode == 0) {
            resultList.clear();
            resultList.add(path);
            finishWithResult();
        } else if (resultList.contains(path)) {
            resultList.remove(path);
        } else if (resultList.size() >= maxCount) {
            ToastUtil.showMessage("最多选择" + maxCount + "张图片");
        } else {
            resultList.add(path);
        }
        // Redraws so the counter and the check marks follow resultList.
        updateDone();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("camera_file", cameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍的照片直接加入并返回
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // The shot is appended without a maxCount check here; the camera tile already refused
            // to open when the selection was full.
            resultList.add(cameraFile.getAbsolutePath());
            finishWithResult();
        }
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One extra cell at position 0 when the camera tile is shown.
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // Not valid for the camera tile, where position 0 would map to index -1.
            return images.get(showCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(MultiImageSelectorActivity.this, R.layout.item_grid_imageselector, null);
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.img_selector_image);
            TextView camera = (TextView) convertView.findViewById(R.id.txt_selector_camera);
            View check = convertView.findViewById(R.id.img_selector_check);
            // A recycled view may still hold an earlier image, so the camera cell clears any Glide
            // load and hides the check mark.
            if (showCamera && position == 0) {
                camera.setVisibility(View.VISIBLE);
                Glide.clear(image);
                check.setVisibility(View.GONE);
            } else {
                String path = (String) getItem(position);
                camera.setVisibility(View.GONE);
                Glide.with(MultiImageSelectorActivity.this).load(new File(path)).centerCrop().into(image);
                // The check mark shows only in multi mode, and its selected state mirrors whether
                // the path is in resultList.
                check.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
                check.setSelected(resultList.contains(path));
            }
            return convertView;
        }
    }
}
