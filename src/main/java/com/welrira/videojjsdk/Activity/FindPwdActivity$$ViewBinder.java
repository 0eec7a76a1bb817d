/*
 * Wires the password-reset screen's layout views into FindPwdActivity's fields and routes clicks
 * to its onClick. bind looks up each view by resource id in source, casts it to the field's type,
 * and attaches a debouncing listener to the four clickable views. unbind clears all eleven fields.
 * bind needs the layout to be in place already, because every lookup is required.
 */
package com.welrira.videojjsdk.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;

public class FindPwdActivity$$ViewBinder<T extends FindPwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if the id is not in source, and the quoted text names the field
   * and method in that error. A layout missing any of these ids therefore fails here instead of
   * leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back_tvName, "field 'titleBackTvName' and method 'onClick'");
    target.titleBackTvName = finder.castView(view, R.id.title_back_tvName, "field 'titleBackTvName'");
    // The debouncing listener drops a click that arrives before the main thread re-enables clicks,
    // so a quick double tap reaches onClick once. onClick then tells the four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title bar container, its label and the save label are bound only as fields and get no
    // click handler.
    view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack'");
    target.titleBarBack = finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
    view = finder.findRequiredView(source, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    target.titleBarBackTvName = finder.castView(view, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.activity_regist_name_edt, "field 'activityRegistNameEdt'");
    target.activityRegistNameEdt = finder.castView(view, R.id.activity_regist_name_edt, "field 'activityRegistNameEdt'");
    view = finder.findRequiredView(source, R.id.activity_regist_validate_edt, "field 'activityRegistValidateEdt'");
    target.activityRegistValidateEdt = finder.castView(view, R.id.activity_regist_validate_edt, "field 'activityRegistValidateEdt'");
    // btn_validate and get_validatecode both forward to onClick, where each leads to the same
    // verification-code request.
    view = finder.findRequiredView(source, R.id.btn_validate, "field 'btnValidate' and method 'onClick'");
    target.btnValidate = finder.castView(view, R.id.btn_validate, "field 'btnValidate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_validatecode, "field 'getValidatecode' and method 'onClick'");
    target.getValidatecode = finder.castView(view, R.id.get_validatecode, "field 'getValidatecode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_regist_pass_edt, "field 'activityRegistPassEdt'");
    target.activityRegistPassEdt = finder.castView(view, R.id.activity_regist_pass_edt, "field 'activityRegistPassEdt'");
    view = finder.findRequiredView(source, R.id.activity_regist_pass_edt_agin, "field 'activityRegistPassEdtAgin'");
    target.activityRegistPassEdtAgin = finder.castView(view, R.id.activity_regist_pass_edt_agin, "field 'activityRegistPassEdtAgin'");
    // red_btn is the submit control, and its click leads to the form checks in validate.
    view = finder.findRequiredView(source, R.id.red_btn, "field 'redBtn' and method 'onClick'");
    target.redBtn = finder.castView(view, R.id.red_btn, "field 'redBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Setting every field to null drops the activity's references to the views, so the fields must
   * not be read after this.
   */
  @Override public void unbind(T target) {
    target.titleBackTvName = null;
    target.titleBarBack = null;
    target.titleBarBackTvName = null;
    target.tvSave = null;
    target.activityRegistNameEdt = null;
    target.activityRegistValidateEdt = null;
    target.btnValidate = null;
    target.getValidatecode = null;
    target.activityRegistPassEdt = null;
    target.activityRegistPassEdtAgin = null;
    target.redBtn = null;
  }
}
