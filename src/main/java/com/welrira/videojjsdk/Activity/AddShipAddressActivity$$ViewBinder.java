/*
 * Wires the address-entry screen's views into its fields. bind looks up each required view by
 * resource ID from the source, casts it to the field's declared type and stores it on the target.
 * For the back bar, the area row, the red button and the confirm button it also installs a
 * debounced click listener that forwards to the target's single onClick. unbind clears every field
 * that bind set, so it must run after bind; the target's own code checks for a nulled wheel after
 * that point.
 */
package com.welrira.videojjsdk.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.selectcityview.WheelView;

public class AddShipAddressActivity$$ViewBinder<T extends AddShipAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed sequence. findRequiredView throws an exception naming the quoted field
   * when the ID is absent from the layout, so a missing view stops binding there and the remaining
   * fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The listeners capture target, not this local, so
    // reassigning it afterwards does not change where their clicks go.
    View view;
    view = finder.findRequiredView(source, R.id.title_back_tvName, "field 'titleBackTvName'");
    target.titleBackTvName = finder.castView(view, R.id.title_back_tvName, "field 'titleBackTvName'");
    view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
    // The debouncing wrapper filters rapid repeated taps, so a quick double tap does not run
    // onClick twice in a row; the activity's handler then dispatches on the clicked view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    target.titleBarBackTvName = finder.castView(view, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.txt_consignee, "field 'txtConsignee'");
    target.txtConsignee = finder.castView(view, R.id.txt_consignee, "field 'txtConsignee'");
    view = finder.findRequiredView(source, R.id.edit_consignee, "field 'editConsignee'");
    target.editConsignee = finder.castView(view, R.id.edit_consignee, "field 'editConsignee'");
    view = finder.findRequiredView(source, R.id.txt_phonenum, "field 'txtPhonenum'");
    target.txtPhonenum = finder.castView(view, R.id.txt_phonenum, "field 'txtPhonenum'");
    view = finder.findRequiredView(source, R.id.edit_phonenum, "field 'editPhonenum'");
    target.editPhonenum = finder.castView(view, R.id.edit_phonenum, "field 'editPhonenum'");
    view = finder.findRequiredView(source, R.id.setting_feedback, "field 'settingFeedback'");
    target.settingFeedback = finder.castView(view, R.id.setting_feedback, "field 'settingFeedback'");
    view = finder.findRequiredView(source, R.id.txt_area, "field 'txtArea'");
    target.txtArea = finder.castView(view, R.id.txt_area, "field 'txtArea'");
    view = finder.findRequiredView(source, R.id.img_gengduo, "field 'imgGengduo'");
    target.imgGengduo = finder.castView(view, R.id.img_gengduo, "field 'imgGengduo'");
    // Tapping the area row is what reveals the province and city picker in the activity.
    view = finder.findRequiredView(source, R.id.rl_area, "field 'rlArea' and method 'onClick'");
    target.rlArea = finder.castView(view, R.id.rl_area, "field 'rlArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_addressdetail, "field 'editAddressdetail'");
    target.editAddressdetail = finder.castView(view, R.id.edit_addressdetail, "field 'editAddressdetail'");
    view = finder.findRequiredView(source, R.id.setting_list, "field 'settingList'");
    target.settingList = finder.castView(view, R.id.setting_list, "field 'settingList'");
    view = finder.findRequiredView(source, R.id.txt_youbian, "field 'txtYoubian'");
    target.txtYoubian = finder.castView(view, R.id.txt_youbian, "field 'txtYoubian'");
    view = finder.findRequiredView(source, R.id.edit_youbian, "field 'editYoubian'");
    target.editYoubian = finder.castView(view, R.id.edit_youbian, "field 'editYoubian'");
    view = finder.findRequiredView(source, R.id.setting_about, "field 'settingAbout'");
    target.settingAbout = finder.castView(view, R.id.setting_about, "field 'settingAbout'");
    // The red button starts form validation and, if it passes, the upload.
    view = finder.findRequiredView(source, R.id.red_btn, "field 'redBtn' and method 'onClick'");
    target.redBtn = finder.castView(view, R.id.red_btn, "field 'redBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button hides the picker and copies the wheel selections into the form.
    view = finder.findRequiredView(source, R.id.btok, "field 'btok' and method 'onClick'");
    target.btok = finder.castView(view, R.id.btok, "field 'btok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two wheels hold province and city. They get no listener here because the activity
    // registers itself as their change listener.
    view = finder.findRequiredView(source, R.id.citys_one, "field 'citysOne'");
    target.citysOne = finder.castView(view, R.id.citys_one, "field 'citysOne'");
    view = finder.findRequiredView(source, R.id.citys_two, "field 'citysTwo'");
    target.citysTwo = finder.castView(view, R.id.citys_two, "field 'citysTwo'");
  }

  /**
   * Clears the same fields bind assigned. The click listeners stay attached to the views, but
   * those views can no longer be reached through the target's fields.
   */
  @Override public void unbind(T target) {
    target.titleBackTvName = null;
    target.titleBarBack = null;
    target.titleBarBackTvName = null;
    target.tvSave = null;
    target.txtConsignee = null;
    target.editConsignee = null;
    target.txtPhonenum = null;
    target.editPhonenum = null;
    target.settingFeedback = null;
    target.txtArea = null;
    target.imgGengduo = null;
    target.rlArea = null;
    target.editAddressdetail = null;
    target.settingList = null;
    target.txtYoubian = null;
    target.editYoubian = null;
    target.settingAbout = null;
    target.redBtn = null;
    target.btok = null;
    target.citysOne = null;
    target.citysTwo = null;
  }
}
