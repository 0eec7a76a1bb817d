/*
 * Connects the seat-selection screen's fields and click handling to its inflated layout. bind
 * looks up each required view by id in source, casts it to the field's type and stores it on the
 * target. For the back bar, minus, plus and book views it also sets a debouncing listener that
 * passes the click on to target.onClick. unbind clears the same fourteen fields, so bind must run
 * before the activity touches them, and unbind ends that use.
 */
package com.welrira.videojjsdk.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;

public class SelectSeatActivity$$ViewBinder<T extends com.welrira.videojjsdk.Activity.SelectSeatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string given with each id appears only in the error ButterKnife raises when a
   * view is missing or has the wrong type, so a layout lacking any of these ids fails here at bind
   * time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back_tvName, "field 'titleBackTvName'");
    target.titleBackTvName = finder.castView(view, R.id.title_back_tvName, "field 'titleBackTvName'");
    // This one lookup serves both the field and the listener set just below, which is why its
    // description names onClick as well.
    view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    target.titleBarBackTvName = finder.castView(view, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.gv_changci, "field 'gvChangci'");
    target.gvChangci = finder.castView(view, R.id.gv_changci, "field 'gvChangci'");
    view = finder.findRequiredView(source, R.id.gv_area, "field 'gvArea'");
    target.gvArea = finder.castView(view, R.id.gv_area, "field 'gvArea'");
    view = finder.findRequiredView(source, R.id.gv_price, "field 'gvPrice'");
    target.gvPrice = finder.castView(view, R.id.gv_price, "field 'gvPrice'");
    view = finder.findRequiredView(source, R.id.txt_jian, "field 'txtJian' and method 'onClick'");
    target.txtJian = finder.castView(view, R.id.txt_jian, "field 'txtJian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_inputcount, "field 'editInputcount'");
    target.editInputcount = finder.castView(view, R.id.edit_inputcount, "field 'editInputcount'");
    view = finder.findRequiredView(source, R.id.txt_jia, "field 'txtJia' and method 'onClick'");
    target.txtJia = finder.castView(view, R.id.txt_jia, "field 'txtJia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.txt_danwei, "field 'txtDanwei'");
    target.txtDanwei = finder.castView(view, R.id.txt_danwei, "field 'txtDanwei'");
    view = finder.findRequiredView(source, R.id.txt_yuding, "field 'txtYuding' and method 'onClick'");
    target.txtYuding = finder.castView(view, R.id.txt_yuding, "field 'txtYuding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared, and the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.titleBackTvName = null;
    target.titleBarBack = null;
    target.titleBarBackTvName = null;
    target.tvSave = null;
    target.txtTitle = null;
    target.gvChangci = null;
    target.gvArea = null;
    target.gvPrice = null;
    target.txtJian = null;
    target.editInputcount = null;
    target.txtJia = null;
    target.txtPrice = null;
    target.txtDanwei = null;
    target.txtYuding = null;
  }
}
