/*
 * Pages through the images listed in the "b" bundle extra, starting at the given position, and
 * shows a 1-based counter in the title. When started for a result, a delete button removes the
 * current page from the displayed list and records its path. Leaving through back then stores the
 * deleted paths, comma-joined, in preferences under imgsdel and sets a result. The pager adapter
 * always reports POSITION_NONE, so each notifyDataSetChanged rebuilds the pages from the shortened
 * list.
 */
package com.welrira.videojjsdk.view.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.view.select.photoview.PhotoView;

import java.util.ArrayList;

/**
 * 大图预览。extra Bundle b：imglist（本地路径或网址）、position（从第几张开始）。
 * 发帖页以 startActivityForResult 打开时可删除图片：返回 select_result，删掉的路径逗号分隔写在 imgsdel
 */
public class PreViewActivity extends Activity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * The list as passed in. Deletions never touch it, and it is what goes back as select_result.
     */
    private ArrayList<String> imglist;
    /**
     * Working copy that the pager displays and that deletions shrink.
     */
    private ArrayList<String> shown;
    private ArrayList<String> deleted = new ArrayList<String>();
    private ViewPager pager;
    private TextView tvTitle;
    private ImagePagerAdapter adapter = new ImagePagerAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        Bundle b = getIntent().getBundleExtra("b");
        imglist = b.getStringArrayList("imglist");
        shown = new ArrayList<String>(imglist);
        tvTitle = (TextView) findViewById(R.id.title_bar_back_tvName);
        findViewById(R.id.title_bar_back).setOnClickListener(this);
        // getCallingActivity is non-null only when started with startActivityForResult, so delete
        // is offered only then.
        if (getCallingActivity() != null) {
            TextView tvSave = (TextView) findViewById(R.id.tv_save);
            tvSave.setText("删除");
            tvSave.setVisibility(View.VISIBLE);
            tvSave.setOnClickListener(this);
        }
        pager = (ViewPager) findViewById(R.id.pager_preview);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);
        pager.setCurrentItem(b.getInt("position"));
        // Called by hand so the counter is set even when the starting page is 0 and no page change
        // is reported.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                // Removes the current page's path from the displayed list and records it.
                // onPageSelected then refreshes the counter from the pager's current item against
                // the shorter list.
                deleted.add(shown.remove(pager.getCurrentItem()));
                // Deleting the last remaining image leaves at once through onBackPressed, which
                // still reports the deletions.
                if (shown.isEmpty()) {
                    onBackPressed();
                    return;
                }
                adapter.notifyDataSetChanged();
                onPageSelected(pager.getCurrentItem());
                break;
            case R.id.title_bar_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Only a caller waiting for a result gets the deleted paths and select_result; the
        // preference is written before the result intent is built.
        if (getCallingActivity() != null) {
            PrefUtils.putString("imgsdel", TextUtils.join(",", deleted), this);
            Intent data = new Intent();
            data.putStringArrayListExtra("select_result", imglist);
            setResult(RESULT_OK, data);
        }
        super.onBackPressed();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // For example, position 0 of 4 images shows 1/4.
        tvTitle.setText((position + 1) + "/" + shown.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a new zoomable view. The source may be a local path or a URL, and a
            // placeholder shows until it loads.
            PhotoView photoView = new PhotoView(PreViewActivity.this);
            Glide.with(PreViewActivity.this).load(shown.get(position)).placeholder(R.mipmap.tubiaodefault).dontAnimate().into(photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        // 删除后重新生成页面
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
