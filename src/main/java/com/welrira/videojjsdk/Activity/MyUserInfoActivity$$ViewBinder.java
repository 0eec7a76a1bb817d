/*
 * Connects MyUserInfoActivity's layout to its fields and click handler. bind looks up each of
 * twenty view ids in the inflated layout and stores the view in the matching field. It gives ten
 * of those views a debounced click listener, and every listener calls the same OnClick method.
 * unbind clears the same twenty fields again.
 */
package com.welrira.videojjsdk.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;

/**
 * Typed on T extends MyUserInfoActivity, so any subclass of the activity can reuse this binder.
 * The ButterKnife.bind(this) call in the activity's onCreate reaches bind, and it has to run after
 * setContentView because every lookup searches the inflated layout.
 */
public class MyUserInfoActivity$$ViewBinder<T extends MyUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides whether source is an Activity or a View. Here source is the activity itself, so
   * every id is looked up in its content view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each id is fetched, cast into its field, and, where a
    // click handler exists, given a listener before the next lookup overwrites the local.
    View view;
    // findRequiredView throws if the id is not in the layout, so a renamed or removed view fails
    // here at bind time instead of later as a null field. The quoted string goes into that
    // exception's message.
    view = finder.findRequiredView(source, R.id.title_back_tvName, "field 'titleBackTvName'");
    // castView casts to the field's declared type, here a TextView. If the view in the layout has
    // another class, it throws with the same description.
    target.titleBackTvName = finder.castView(view, R.id.title_back_tvName, "field 'titleBackTvName'");
    view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'OnClick'");
    target.titleBarBack = finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap does not run OnClick twice, for example opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // Every listener forwards to the single OnClick, which tells the views apart by v.getId().
        // A new clickable view therefore also needs its own case in that switch.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    target.titleBarBackTvName = finder.castView(view, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.activity_main_info_img_ico, "field 'activityMainInfoImgIco'");
    target.activityMainInfoImgIco = finder.castView(view, R.id.activity_main_info_img_ico, "field 'activityMainInfoImgIco'");
    // The description mentions both the field and OnClick, so a lookup failure names the handler
    // that depends on this view as well.
    view = finder.findRequiredView(source, R.id.activity_main_information_head, "field 'activityMainInformationHead' and method 'OnClick'");
    target.activityMainInformationHead = finder.castView(view, R.id.activity_main_information_head, "field 'activityMainInformationHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_this, "field 'tvThis'");
    target.tvThis = finder.castView(view, R.id.tv_this, "field 'tvThis'");
    view = finder.findRequiredView(source, R.id.TV_name, "field 'TVName'");
    target.TVName = finder.castView(view, R.id.TV_name, "field 'TVName'");
    view = finder.findRequiredView(source, R.id.activity_main_information_name, "field 'activityMainInformationName' and method 'OnClick'");
    target.activityMainInformationName = finder.castView(view, R.id.activity_main_information_name, "field 'activityMainInformationName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_user_sex, "field 'myUserSex'");
    target.myUserSex = finder.castView(view, R.id.my_user_sex, "field 'myUserSex'");
    view = finder.findRequiredView(source, R.id.activity_main_information_gender, "field 'activityMainInformationGender' and method 'OnClick'");
    target.activityMainInformationGender = finder.castView(view, R.id.activity_main_information_gender, "field 'activityMainInformationGender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.now_parent_citys, "field 'nowParentCitys'");
    target.nowParentCitys = finder.castView(view, R.id.now_parent_citys, "field 'nowParentCitys'");
    view = finder.findRequiredView(source, R.id.activity_main_information_area, "field 'activityMainInformationArea' and method 'OnClick'");
    target.activityMainInformationArea = finder.castView(view, R.id.activity_main_information_area, "field 'activityMainInformationArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.now_parent_tag, "field 'nowParentTag'");
    target.nowParentTag = finder.castView(view, R.id.now_parent_tag, "field 'nowParentTag'");
    view = finder.findRequiredView(source, R.id.activity_main_tag_area, "field 'activityMainTagArea' and method 'OnClick'");
    target.activityMainTagArea = finder.castView(view, R.id.activity_main_tag_area, "field 'activityMainTagArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    // setting_about gets a field and a click handler but, unlike most rows, no separate text field
    // bound next to it.
    view = finder.findRequiredView(source, R.id.setting_about, "field 'settingAbout' and method 'OnClick'");
    target.settingAbout = finder.castView(view, R.id.setting_about, "field 'settingAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    // This text field shows the cache size. The activity writes to it at start-up and after
    // clearing the cache, so it must be bound before setViewDate runs.
    view = finder.findRequiredView(source, R.id.clean_cache_tvName, "field 'cleanCacheTvName'");
    target.cleanCacheTvName = finder.castView(view, R.id.clean_cache_tvName, "field 'cleanCacheTvName'");
    view = finder.findRequiredView(source, R.id.clean_cache, "field 'cleanCache' and method 'OnClick'");
    target.cleanCache = finder.castView(view, R.id.clean_cache, "field 'cleanCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_update, "field 'settingUpdate' and method 'OnClick'");
    target.settingUpdate = finder.castView(view, R.id.setting_update, "field 'settingUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    // red_btn is the last of the ten clickable views. Its text is set in onCreate and its click
    // runs logout.
    view = finder.findRequiredView(source, R.id.red_btn, "field 'redBtn' and method 'OnClick'");
    target.redBtn = finder.castView(view, R.id.red_btn, "field 'redBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls each of the twenty fields set in bind, so the activity no longer points at the views.
   * After this, any code that touches one of the fields throws NullPointerException. The click
   * listeners set in bind are not removed from the views.
   */
  @Override public void unbind(T target) {
    target.titleBackTvName = null;
    target.titleBarBack = null;
    target.titleBarBackTvName = null;
    target.tvSave = null;
    target.activityMainInfoImgIco = null;
    target.activityMainInformationHead = null;
    target.tvThis = null;
    target.TVName = null;
    target.activityMainInformationName = null;
    target.myUserSex = null;
    target.activityMainInformationGender = null;
    target.nowParentCitys = null;
    target.activityMainInformationArea = null;
    target.nowParentTag = null;
    target.activityMainTagArea = null;
    target.settingAbout = null;
    target.cleanCacheTvName = null;
    target.cleanCache = null;
    target.settingUpdate = null;
    target.redBtn = null;
  }
}
