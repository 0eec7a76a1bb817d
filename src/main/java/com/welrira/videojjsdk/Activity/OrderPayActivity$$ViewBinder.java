/*
 * Connects OrderPayActivity to its inflated layout. bind looks up eighteen views by resource id,
 * casts each one to the type of the matching activity field and stores it there, and attaches
 * click handlers to four of them. unbind clears those same eighteen fields. ButterKnife.bind(this)
 * in the activity's onCreate drives bind, so the layout must already be set and must contain every
 * id listed here.
 */
package com.welrira.videojjsdk.Activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;

public class OrderPayActivity$$ViewBinder<T extends com.welrira.videojjsdk.Activity.OrderPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose view tree is searched. Each findRequiredView fails with an error
   * naming the quoted field rather than returning null, so a layout missing any of these ids stops
   * binding at that lookup. The single view variable is reused for every lookup, so each listener
   * must be attached right after its own lookup.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back_tvName, "field 'titleBackTvName'");
    target.titleBackTvName = finder.castView(view, R.id.title_back_tvName, "field 'titleBackTvName'");
    // The description names both the field and onClick because this view also feeds the click
    // handler; the same pattern repeats for txt_yuding, txt_jian and txt_jia.
    view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
    // DebouncingOnClickListener passes a click on to doClick only when no other debounced click is
    // still pending its reset, so a fast double tap reaches onClick once. All four clicks share
    // the activity's single onClick, which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // target is final so the anonymous listener can reach it; p0 is the clicked view, and
          // onClick switches on its id.
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    target.titleBarBackTvName = finder.castView(view, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.txtarea, "field 'txtarea'");
    target.txtarea = finder.castView(view, R.id.txtarea, "field 'txtarea'");
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txt_time, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.txt_areaprice, "field 'txtAreaprice'");
    target.txtAreaprice = finder.castView(view, R.id.txt_areaprice, "field 'txtAreaprice'");
    view = finder.findRequiredView(source, R.id.togbtnishead, "field 'togbtnishead'");
    target.togbtnishead = finder.castView(view, R.id.togbtnishead, "field 'togbtnishead'");
    view = finder.findRequiredView(source, R.id.cbCheckBox, "field 'cbCheckBox'");
    target.cbCheckBox = finder.castView(view, R.id.cbCheckBox, "field 'cbCheckBox'");
    view = finder.findRequiredView(source, R.id.cbCheckBox1, "field 'cbCheckBox1'");
    target.cbCheckBox1 = finder.castView(view, R.id.cbCheckBox1, "field 'cbCheckBox1'");
    view = finder.findRequiredView(source, R.id.txt_yuding, "field 'txtYuding' and method 'onClick'");
    target.txtYuding = finder.castView(view, R.id.txt_yuding, "field 'txtYuding'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.txt_phone, "field 'txtPhone'");
    target.txtPhone = finder.castView(view, R.id.txt_phone, "field 'txtPhone'");
    view = finder.findRequiredView(source, R.id.txt_insurename, "field 'txtInsurename'");
    target.txtInsurename = finder.castView(view, R.id.txt_insurename, "field 'txtInsurename'");
    view = finder.findRequiredView(source, R.id.txt_jian, "field 'txtJian' and method 'onClick'");
    target.txtJian = finder.castView(view, R.id.txt_jian, "field 'txtJian'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.edit_inputcount, "field 'editInputcount'");
    target.editInputcount = finder.castView(view, R.id.edit_inputcount, "field 'editInputcount'");
    view = finder.findRequiredView(source, R.id.txt_jia, "field 'txtJia' and method 'onClick'");
    target.txtJia = finder.castView(view, R.id.txt_jia, "field 'txtJia'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_insure, "field 'rlInsure'");
    target.rlInsure = finder.castView(view, R.id.rl_insure, "field 'rlInsure'");
    view = finder.findRequiredView(source, R.id.txt_sumprice, "field 'txtSumprice'");
    target.txtSumprice = finder.castView(view, R.id.txt_sumprice, "field 'txtSumprice'");
  }

  /**
   * Sets the same eighteen view fields that bind filled to null, so the activity stops referencing
   * the views.
   */
  @Override public void unbind(T target) {
    target.titleBackTvName = null;
    target.titleBarBack = null;
    target.titleBarBackTvName = null;
    target.tvSave = null;
    target.txtarea = null;
    target.txtTime = null;
    target.txtAreaprice = null;
    target.togbtnishead = null;
    target.cbCheckBox = null;
    target.cbCheckBox1 = null;
    target.txtYuding = null;
    target.txtPhone = null;
    target.txtInsurename = null;
    target.txtJian = null;
    target.editInputcount = null;
    target.txtJia = null;
    target.rlInsure = null;
    target.txtSumprice = null;
  }
}
