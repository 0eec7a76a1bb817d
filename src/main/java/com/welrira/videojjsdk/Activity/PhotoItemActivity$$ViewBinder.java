/*
 * Binds the nine view fields of a PhotoItemActivity to views looked up by id, and clears them
 * again. bind finds each id with findRequiredView and then casts the view to the field's type
 * through castView. The quoted field description is passed to the Finder for use in its error
 * text. unbind sets the same nine fields to null, so any field added to bind must also be cleared
 * there.
 */
package com.welrira.videojjsdk.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.view.xlistview.XListView;

public class PhotoItemActivity$$ViewBinder<T extends PhotoItemActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are looked up and assigned one id at a time. findRequiredView is ButterKnife's required
   * lookup, so a layout missing any of these ids makes binding fail instead of leaving the field
   * null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back_tvName, "field 'titleBackTvName'");
    target.titleBackTvName = finder.castView(view, R.id.title_back_tvName, "field 'titleBackTvName'");
    view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack'");
    target.titleBarBack = finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
    view = finder.findRequiredView(source, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    target.titleBarBackTvName = finder.castView(view, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.list_pl, "field 'listPl'");
    target.listPl = finder.castView(view, R.id.list_pl, "field 'listPl'");
    view = finder.findRequiredView(source, R.id.edit_content, "field 'editContent'");
    target.editContent = finder.castView(view, R.id.edit_content, "field 'editContent'");
    view = finder.findRequiredView(source, R.id.txt_plbtn, "field 'txtPlbtn'");
    target.txtPlbtn = finder.castView(view, R.id.txt_plbtn, "field 'txtPlbtn'");
    view = finder.findRequiredView(source, R.id.plun_linearLyaout_id, "field 'plunLinearLyaoutId'");
    target.plunLinearLyaoutId = finder.castView(view, R.id.plun_linearLyaout_id, "field 'plunLinearLyaoutId'");
    view = finder.findRequiredView(source, R.id.item_photo_id, "field 'itemPhotoId'");
    target.itemPhotoId = finder.castView(view, R.id.item_photo_id, "field 'itemPhotoId'");
  }

  /**
   * Drops the activity's references to the bound views. Listeners and other state are left
   * untouched.
   */
  @Override public void unbind(T target) {
    target.titleBackTvName = null;
    target.titleBarBack = null;
    target.titleBarBackTvName = null;
    target.tvSave = null;
    target.listPl = null;
    target.editContent = null;
    target.txtPlbtn = null;
    target.plunLinearLyaoutId = null;
    target.itemPhotoId = null;
  }
}
