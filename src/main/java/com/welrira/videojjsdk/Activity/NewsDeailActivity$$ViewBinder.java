/*
 * Binds NewsDeailActivity's views with ButterKnife. bind looks up each required view by its
 * resource id in source and casts it into the matching target field. For the back bar, the share
 * text and the comment button, it also installs a debouncing click listener that forwards to
 * target.onClick. unbind sets every bound field back to null, so the activity stops holding the
 * views, but it leaves the listeners set on those views. bind must run after the layout is
 * inflated, because findRequiredView throws when an id has no view.
 */
package com.welrira.videojjsdk.Activity;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.view.xlistview.XListView;

public class NewsDeailActivity$$ViewBinder<T extends com.welrira.videojjsdk.Activity.NewsDeailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only describes the field, and the method if there is one, for the error
    // raised when the view is absent.
    view = finder.findRequiredView(source, R.id.title_back_tvName, "field 'titleBackTvName'");
    target.titleBackTvName = finder.castView(view, R.id.title_back_tvName, "field 'titleBackTvName'");
    view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
    // DebouncingOnClickListener ignores a click that arrives right after the one before, so a
    // quick double tap on back calls target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    target.titleBarBackTvName = finder.castView(view, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // listPl and most of the fields after it get no listener here; the activity attaches its own
    // list and scroll handlers once binding is done.
    view = finder.findRequiredView(source, R.id.list_pl, "field 'listPl'");
    target.listPl = finder.castView(view, R.id.list_pl, "field 'listPl'");
    view = finder.findRequiredView(source, R.id.edit_content, "field 'editContent'");
    target.editContent = finder.castView(view, R.id.edit_content, "field 'editContent'");
    view = finder.findRequiredView(source, R.id.txt_plbtn, "field 'txtPlbtn' and method 'onClick'");
    target.txtPlbtn = finder.castView(view, R.id.txt_plbtn, "field 'txtPlbtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.plun_linearLyaout_id, "field 'plunLinearLyaoutId'");
    target.plunLinearLyaoutId = finder.castView(view, R.id.plun_linearLyaout_id, "field 'plunLinearLyaoutId'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    view = finder.findRequiredView(source, R.id.lin_hide, "field 'linHide'");
    target.linHide = finder.castView(view, R.id.lin_hide, "field 'linHide'");
    view = finder.findRequiredView(source, R.id.img_top, "field 'imgTop'");
    target.imgTop = finder.castView(view, R.id.img_top, "field 'imgTop'");
    view = finder.findRequiredView(source, R.id.txt_plallcount, "field 'txtPlallcount'");
    target.txtPlallcount = finder.castView(view, R.id.txt_plallcount, "field 'txtPlallcount'");
  }

  /**
   * Only the twelve bound fields are cleared; the views themselves and their click listeners are
   * left as they are.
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
    target.fab = null;
    target.linHide = null;
    target.imgTop = null;
    target.txtPlallcount = null;
  }
}
