/*
 * Binds each view field of OrderPayTicketActivity to the layout view with the matching id, and
 * detaches those fields again. bind looks up every id with findRequiredView, casts the view to the
 * field's declared type and stores it on the target. Four views also get a click listener that
 * forwards to the activity's single onClick, which then switches on the view id: title_bar_back,
 * img_ziqu, img_peisong and txt_yuding. unbind clears the same fields that bind set, so it is only
 * meaningful after bind has run.
 */
package com.welrira.videojjsdk.Activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.view.myview.RoundImageView;

/**
 * T is bounded by OrderPayTicketActivity, so a subclass can reuse this binder, and each castView
 * call takes its result type from the field it is assigned to.
 */
public class OrderPayTicketActivity$$ViewBinder<T extends com.welrira.videojjsdk.Activity.OrderPayTicketActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that the finder searches. The text passed with each id names the field, and
   * sometimes the method, and is used in the failure raised when a required view is missing or has
   * the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener below attaches to the view
    // found on the line just before it.
    View view;
    view = finder.findRequiredView(source, R.id.title_back_tvName, "field 'titleBackTvName'");
    target.titleBackTvName = finder.castView(view, R.id.title_back_tvName, "field 'titleBackTvName'");
    view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
    // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables itself,
    // so a quick double tap on back reaches onClick, and finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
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
    view = finder.findRequiredView(source, R.id.txt_ticketcount, "field 'txtTicketcount'");
    target.txtTicketcount = finder.castView(view, R.id.txt_ticketcount, "field 'txtTicketcount'");
    view = finder.findRequiredView(source, R.id.txt_areaprice, "field 'txtAreaprice'");
    target.txtAreaprice = finder.castView(view, R.id.txt_areaprice, "field 'txtAreaprice'");
    // img_ziqu and img_peisong both go to onClick. There each one swaps the two background images,
    // so only the tapped image shows its pressed state.
    view = finder.findRequiredView(source, R.id.img_ziqu, "field 'imgZiqu' and method 'onClick'");
    target.imgZiqu = finder.castView(view, R.id.img_ziqu, "field 'imgZiqu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_insurename, "field 'txtInsurename'");
    target.txtInsurename = finder.castView(view, R.id.txt_insurename, "field 'txtInsurename'");
    view = finder.findRequiredView(source, R.id.img_peisong, "field 'imgPeisong' and method 'onClick'");
    target.imgPeisong = finder.castView(view, R.id.img_peisong, "field 'imgPeisong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_insure, "field 'rlInsure'");
    target.rlInsure = finder.castView(view, R.id.rl_insure, "field 'rlInsure'");
    view = finder.findRequiredView(source, R.id.txt_phone, "field 'txtPhone'");
    target.txtPhone = finder.castView(view, R.id.txt_phone, "field 'txtPhone'");
    view = finder.findRequiredView(source, R.id.txt_shipway, "field 'txtShipway'");
    target.txtShipway = finder.castView(view, R.id.txt_shipway, "field 'txtShipway'");
    view = finder.findRequiredView(source, R.id.txt_shipaddress, "field 'txtShipaddress'");
    target.txtShipaddress = finder.castView(view, R.id.txt_shipaddress, "field 'txtShipaddress'");
    view = finder.findRequiredView(source, R.id.txt_remark, "field 'txtRemark'");
    target.txtRemark = finder.castView(view, R.id.txt_remark, "field 'txtRemark'");
    view = finder.findRequiredView(source, R.id.txt_sumprice, "field 'txtSumprice'");
    target.txtSumprice = finder.castView(view, R.id.txt_sumprice, "field 'txtSumprice'");
    // The payment images and both checkboxes are bound only as fields here. Their pairing
    // behaviour is wired by the activity itself in initEvent.
    view = finder.findRequiredView(source, R.id.img_weixin, "field 'imgWeixin'");
    target.imgWeixin = finder.castView(view, R.id.img_weixin, "field 'imgWeixin'");
    view = finder.findRequiredView(source, R.id.cbCheckBox, "field 'cbCheckBox'");
    target.cbCheckBox = finder.castView(view, R.id.cbCheckBox, "field 'cbCheckBox'");
    view = finder.findRequiredView(source, R.id.img_zhifubao, "field 'imgZhifubao'");
    target.imgZhifubao = finder.castView(view, R.id.img_zhifubao, "field 'imgZhifubao'");
    view = finder.findRequiredView(source, R.id.cbCheckBox1, "field 'cbCheckBox1'");
    target.cbCheckBox1 = finder.castView(view, R.id.cbCheckBox1, "field 'cbCheckBox1'");
    // txt_yuding submits the order through onClick and postdatetoserver. Debouncing lowers the
    // chance that one quick double tap posts the order twice.
    view = finder.findRequiredView(source, R.id.txt_yuding, "field 'txtYuding' and method 'onClick'");
    target.txtYuding = finder.castView(view, R.id.txt_yuding, "field 'txtYuding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears each of the 22 fields that bind assigned, including those that have listeners. The
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.titleBackTvName = null;
    target.titleBarBack = null;
    target.titleBarBackTvName = null;
    target.tvSave = null;
    target.txtarea = null;
    target.txtTime = null;
    target.txtTicketcount = null;
    target.txtAreaprice = null;
    target.imgZiqu = null;
    target.txtInsurename = null;
    target.imgPeisong = null;
    target.rlInsure = null;
    target.txtPhone = null;
    target.txtShipway = null;
    target.txtShipaddress = null;
    target.txtRemark = null;
    target.txtSumprice = null;
    target.imgWeixin = null;
    target.cbCheckBox = null;
    target.imgZhifubao = null;
    target.cbCheckBox1 = null;
    target.txtYuding = null;
  }
}
