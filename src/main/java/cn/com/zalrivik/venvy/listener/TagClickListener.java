/*
 * Callback for a tag click, passing the view, episode, event details and timing values.
 */
package cn.com.zalrivik.venvy.listener;

import android.view.View;

import cn.com.zalrivik.venvy.catalog.Episode;

public interface TagClickListener {
    void onTagClick(View view,Episode episode,String eventType,String type, String id, String url, int timestamp, int duration);
}
