/*
 * Binds the person profile screen's views to its activity fields by resource id, and routes clicks
 * on the follow label and the back area to the activity's onClick. bind runs once when the
 * activity calls ButterKnife.bind, and unbind clears the same fields when the activity calls
 * ButterKnife.unbind in onDestroy. Fields set to null here are what the activity's network
 * callbacks test before touching views.
 */
package com.welrira.videojjsdk.Activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;

public class PerSonActivity$$ViewBinder<T extends PerSonActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step looks up a required view by id and casts it to the field's declared type. A missing
   * id or a wrong view type fails at once with an error that quotes the description string, so
   * every id used here must exist in the activity's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_vip, "field 'imgVip'");
    target.imgVip = finder.castView(view, R.id.img_vip, "field 'imgVip'");
    view = finder.findRequiredView(source, R.id.img_userhead, "field 'imgUserhead'");
    target.imgUserhead = finder.castView(view, R.id.img_userhead, "field 'imgUserhead'");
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
    view = finder.findRequiredView(source, R.id.rl_tag, "field 'rlTag'");
    target.rlTag = finder.castView(view, R.id.rl_tag, "field 'rlTag'");
    // The description names the method as well, because this view also gets a click listener
    // below.
    view = finder.findRequiredView(source, R.id.txt_guanzhu, "field 'txtGuanzhu' and method 'onClick'");
    target.txtGuanzhu = finder.castView(view, R.id.txt_guanzhu, "field 'txtGuanzhu'");
    // The debouncing listener ignores a repeat click that arrives before the current one has been
    // handled, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // The back area shares the same onClick as the follow label; the activity tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
    target.linBack = finder.castView(view, R.id.lin_back, "field 'linBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.img_backgroud, "field 'imgBackgroud'");
    target.imgBackgroud = finder.castView(view, R.id.img_backgroud, "field 'imgBackgroud'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
  }

  /**
   * Every field bound in bind is reset to null, including txtGuanzhu, whose null value tells late
   * server responses to skip their updates. Click listeners set on the views are not removed here.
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
    target.txtGuanzhu = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.linBack = null;
    target.imgBackgroud = null;
    target.imgBack = null;
  }
}
