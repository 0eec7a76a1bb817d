/*
 * Connects AreaDeailActivity's annotated view fields and its click handler to the inflated layout
 * through ButterKnife. bind looks up each id in the source, casts the view to the field's type and
 * stores it on the target. For six ids it also sends clicks to target.onClick, which tells them
 * apart by view id. unbind later drops the 18 field references, so bind must run before any field
 * is used and unbind only once the views are no longer needed.
 */
package com.welrira.videojjsdk.Activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.view.MyScrollView;
import com.welrira.videojjsdk.view.xlistview.MyXListView;

/**
 * The type bound T is AreaDeailActivity or a subclass, and the binder sits in the same package, so
 * it can write the activity's package-private fields directly.
 */
public class AreaDeailActivity$$ViewBinder<T extends AreaDeailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string in each lookup names the field or method that needs the view; it serves
   * to report which binding failed when the id is absent from source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, so every bound
    // field is non-null after bind. castView then converts the plain View to the field's declared
    // type, here ImageView.
    view = finder.findRequiredView(source, R.id.img_area, "field 'imgArea'");
    target.imgArea = finder.castView(view, R.id.img_area, "field 'imgArea'");
    view = finder.findRequiredView(source, R.id.txt_stadiumname, "field 'txtStadiumname'");
    target.txtStadiumname = finder.castView(view, R.id.txt_stadiumname, "field 'txtStadiumname'");
    view = finder.findRequiredView(source, R.id.txt_phonenum, "field 'txtPhonenum' and method 'onClick'");
    target.txtPhonenum = finder.castView(view, R.id.txt_phonenum, "field 'txtPhonenum'");
    // DebouncingOnClickListener collapses rapid repeat taps into a single doClick, so one quick
    // double tap on the phone number reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_address, "field 'txtAddress'");
    target.txtAddress = finder.castView(view, R.id.txt_address, "field 'txtAddress'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.web_infomation, "field 'webInfomation'");
    target.webInfomation = finder.castView(view, R.id.web_infomation, "field 'webInfomation'");
    view = finder.findRequiredView(source, R.id.list_pl, "field 'listPl'");
    target.listPl = finder.castView(view, R.id.list_pl, "field 'listPl'");
    view = finder.findRequiredView(source, R.id.lin_notpl, "field 'linNotpl'");
    target.linNotpl = finder.castView(view, R.id.lin_notpl, "field 'linNotpl'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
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
    view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    target.titleBarBackTvName = finder.castView(view, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    view = finder.findRequiredView(source, R.id.img_guanzhu, "field 'imgGuanzhu' and method 'onClick'");
    target.imgGuanzhu = finder.castView(view, R.id.img_guanzhu, "field 'imgGuanzhu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_titlebar, "field 'rlTitleBar'");
    target.rlTitleBar = finder.castView(view, R.id.rl_titlebar, "field 'rlTitleBar'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.route_map, "field 'routeMap' and method 'onClick'");
    target.routeMap = finder.castView(view, R.id.route_map, "field 'routeMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // txt_yuding has a click handler but no field, so it is only looked up here and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.txt_yuding, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views, and
   * any use of a field after this call meets null.
   */
  @Override public void unbind(T target) {
    target.imgArea = null;
    target.txtStadiumname = null;
    target.txtPhonenum = null;
    target.txtAddress = null;
    target.tabLayout = null;
    target.webInfomation = null;
    target.listPl = null;
    target.linNotpl = null;
    target.scrollView = null;
    target.editContent = null;
    target.txtPlbtn = null;
    target.plunLinearLyaoutId = null;
    target.titleBarBack = null;
    target.titleBarBackTvName = null;
    target.imgGuanzhu = null;
    target.rlTitleBar = null;
    target.imgBack = null;
    target.routeMap = null;
  }
}
