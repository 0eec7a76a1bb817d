/*
 * Connects SetingActivity's fields to its layout views and sends clicks to its onClick method.
 * ButterKnife.bind in SetingActivity.initView reaches bind, which finds each id in source and
 * casts it into the matching field. Five views also get a debouncing listener that forwards the
 * tapped view to target.onClick: the back bar, about, clean cache, update and the red button.
 * tvSave is bound but gets no listener. unbind sets all nine fields back to null, although
 * SetingActivity's onActivityDestroy is empty and does not call ButterKnife.unbind.
 */
package com.welrira.videojjsdk.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;

public class SetingActivity$$ViewBinder<T extends com.welrira.videojjsdk.Activity.SetingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that carries the quoted description if the id is not in
    // the layout, so every one of these ids must exist in settings_layout.
    view = finder.findRequiredView(source, R.id.title_back_tvName, "field 'titleBackTvName'");
    target.titleBackTvName = finder.castView(view, R.id.title_back_tvName, "field 'titleBackTvName'");
    view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
    // The debouncing listener ignores a repeat tap that arrives before the previous one has been
    // handled, so checkUpdate or logout does not run twice for a quick double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Every listener calls the same onClick, which tells the views apart by their ids.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    target.titleBarBackTvName = finder.castView(view, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.setting_about, "field 'settingAbout' and method 'onClick'");
    target.settingAbout = finder.castView(view, R.id.setting_about, "field 'settingAbout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // cleanCacheTvName only shows text; SetingActivity writes the cache size into it.
    view = finder.findRequiredView(source, R.id.clean_cache_tvName, "field 'cleanCacheTvName'");
    target.cleanCacheTvName = finder.castView(view, R.id.clean_cache_tvName, "field 'cleanCacheTvName'");
    view = finder.findRequiredView(source, R.id.clean_cache, "field 'cleanCache' and method 'onClick'");
    target.cleanCache = finder.castView(view, R.id.clean_cache, "field 'cleanCache'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.setting_update, "field 'settingUpdate' and method 'onClick'");
    target.settingUpdate = finder.castView(view, R.id.setting_update, "field 'settingUpdate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.red_btn, "field 'redBtn' and method 'onClick'");
    target.redBtn = finder.castView(view, R.id.red_btn, "field 'redBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Fields cleared here read as null to any later code in SetingActivity.
   */
  @Override public void unbind(T target) {
    target.titleBackTvName = null;
    target.titleBarBack = null;
    target.titleBarBackTvName = null;
    target.tvSave = null;
    target.settingAbout = null;
    target.cleanCacheTvName = null;
    target.cleanCache = null;
    target.settingUpdate = null;
    target.redBtn = null;
  }
}
