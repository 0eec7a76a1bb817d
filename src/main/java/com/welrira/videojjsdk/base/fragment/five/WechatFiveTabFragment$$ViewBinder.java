/*
 * Wires the views of an inflated layout into the fields of a WechatFiveTabFragment and routes
 * their clicks back to it. bind looks up each required view by resource id in source, casts it to
 * the field's type and stores it on target. For the thirteen clickable views it also installs a
 * listener that forwards to target.onClick. unbind sets the same twenty-seven fields back to null,
 * so the fragment must not use them between unbind and the next bind. bind has to run on a view
 * tree that already contains every id listed here, or the lookup fails.
 */
package com.welrira.videojjsdk.base.fragment.five;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;

/**
 * Generic in T so the same binder serves WechatFiveTabFragment and any subclass. It writes
 * target's fields directly, so those fields cannot be private in the fragment.
 */
public class WechatFiveTabFragment$$ViewBinder<T extends WechatFiveTabFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * One pass in declaration order that reuses the local view, so each listener is attached to the
   * view just found before the next lookup replaces it. finder hides whether source is a View,
   * Activity or Dialog; the fragment passes the root view it inflated.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field so the error says what could not be bound. castView then casts to the field's declared
    // type, here ImageView, and fails with the same text on a mismatch.
    view = finder.findRequiredView(source, R.id.img_vip, "field 'imgVip'");
    target.imgVip = finder.castView(view, R.id.img_vip, "field 'imgVip'");
    // The description names both the field and onClick because this view is used twice: it is
    // stored in imgUserhead and given the click listener below.
    view = finder.findRequiredView(source, R.id.img_userhead, "field 'imgUserhead' and method 'onClick'");
    target.imgUserhead = finder.castView(view, R.id.img_userhead, "field 'imgUserhead'");
    // DebouncingOnClickListener drops clicks that follow too closely after an accepted one, so a
    // fast double tap opens only one screen. doClick passes the clicked view, whose id onClick
    // switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a listener, such as imgSex, are only stored; the fragment sets their content
    // or visibility itself.
    view = finder.findRequiredView(source, R.id.img_sex, "field 'imgSex'");
    target.imgSex = finder.castView(view, R.id.img_sex, "field 'imgSex'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_tag, "field 'txtTag'");
    target.txtTag = finder.castView(view, R.id.txt_tag, "field 'txtTag'");
    view = finder.findRequiredView(source, R.id.edit_tag1, "field 'editTag1'");
    target.editTag1 = finder.castView(view, R.id.edit_tag1, "field 'editTag1'");
    view = finder.findRequiredView(source, R.id.edit_tag2, "field 'editTag2'");
    target.editTag2 = finder.castView(view, R.id.edit_tag2, "field 'editTag2'");
    view = finder.findRequiredView(source, R.id.edit_tag3, "field 'editTag3'");
    target.editTag3 = finder.castView(view, R.id.edit_tag3, "field 'editTag3'");
    // castView targets the field type declared in the fragment, LinearLayout, so the layout
    // element with id rl_tag must be a LinearLayout for binding to succeed.
    view = finder.findRequiredView(source, R.id.rl_tag, "field 'rlTag' and method 'onClick'");
    target.rlTag = finder.castView(view, R.id.rl_tag, "field 'rlTag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_myguanzhu, "field 'llMyguanzhu' and method 'onClick'");
    target.llMyguanzhu = finder.castView(view, R.id.ll_myguanzhu, "field 'llMyguanzhu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mycollect, "field 'rlMycollect' and method 'onClick'");
    target.rlMycollect = finder.castView(view, R.id.rl_mycollect, "field 'rlMycollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_video, "field 'reVideo' and method 'onClick'");
    target.reVideo = finder.castView(view, R.id.re_video, "field 'reVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_bigvouthen, "field 'reBigvouthen' and method 'onClick'");
    target.reBigvouthen = finder.castView(view, R.id.re_bigvouthen, "field 'reBigvouthen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_myback, "field 'llMyback' and method 'onClick'");
    target.llMyback = finder.castView(view, R.id.ll_myback, "field 'llMyback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_syscteminfo, "field 'llSyscteminfo' and method 'onClick'");
    target.llSyscteminfo = finder.castView(view, R.id.ll_syscteminfo, "field 'llSyscteminfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_guanzhutome, "field 'llGuanzhutome' and method 'onClick'");
    target.llGuanzhutome = finder.castView(view, R.id.ll_guanzhutome, "field 'llGuanzhutome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_myzhan, "field 'llMyzhan' and method 'onClick'");
    target.llMyzhan = finder.castView(view, R.id.ll_myzhan, "field 'llMyzhan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_shengqing, "field 'reShengqing' and method 'onClick'");
    target.reShengqing = finder.castView(view, R.id.re_shengqing, "field 'reShengqing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgBack is bound but gets no click listener; its id is not among the fragment's click ids.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // rlSetting is the only RelativeLayout field, so its cast needs a RelativeLayout element in
    // the layout.
    view = finder.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onClick'");
    target.rlSetting = finder.castView(view, R.id.rl_setting, "field 'rlSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mymood, "field 'llmymood' and method 'onClick'");
    target.llmymood = finder.castView(view, R.id.ll_mymood, "field 'llmymood'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgGuanzhutome through imgShengqing are the four images that the fragment's info request
    // shows or hides.
    view = finder.findRequiredView(source, R.id.img_guanzhutome, "field 'imgGuanzhutome'");
    target.imgGuanzhutome = finder.castView(view, R.id.img_guanzhutome, "field 'imgGuanzhutome'");
    view = finder.findRequiredView(source, R.id.img_myback, "field 'imgMyback'");
    target.imgMyback = finder.castView(view, R.id.img_myback, "field 'imgMyback'");
    view = finder.findRequiredView(source, R.id.img_myzhan, "field 'imgMyzhan'");
    target.imgMyzhan = finder.castView(view, R.id.img_myzhan, "field 'imgMyzhan'");
    view = finder.findRequiredView(source, R.id.img_shengqing, "field 'imgShengqing'");
    target.imgShengqing = finder.castView(view, R.id.img_shengqing, "field 'imgShengqing'");
    view = finder.findRequiredView(source, R.id.img_syscteminfo, "field 'imgSyscteminfo'");
    target.imgSyscteminfo = finder.castView(view, R.id.img_syscteminfo, "field 'imgSyscteminfo'");
    // imgBackground later receives the blurred copy of the user's avatar.
    view = finder.findRequiredView(source, R.id.img_background, "field 'imgBackground'");
    target.imgBackground = finder.castView(view, R.id.img_background, "field 'imgBackground'");
  }

  /**
   * Only the fragment's references are dropped; the click listeners stay on the views. The
   * fragment's HTTP handlers test imgMyback and editTag1 for null, so clearing those two fields
   * here is what stops late responses from touching views.
   */
  @Override public void unbind(T target) {
    target.imgVip = null;
    target.imgUserhead = null;
    target.imgSex = null;
    target.txtName = null;
    target.txtTag = null;
    target.editTag1 = null;
    target.editTag2 = null;
    target.editTag3 = null;
    target.rlTag = null;
    target.llMyguanzhu = null;
    target.rlMycollect = null;
    target.reVideo = null;
    target.reBigvouthen = null;
    target.llMyback = null;
    target.llSyscteminfo = null;
    target.llGuanzhutome = null;
    target.llMyzhan = null;
    target.reShengqing = null;
    target.imgBack = null;
    target.rlSetting = null;
    target.llmymood = null;
    target.imgGuanzhutome = null;
    target.imgMyback = null;
    target.imgMyzhan = null;
    target.imgShengqing = null;
    target.imgSyscteminfo = null;
    target.imgBackground = null;
  }
}
