/*
 * Connects the views of CycleDetailActivity's layout to the activity's fields and sends taps on
 * five of them to its single onClick method. bind takes each resource id in turn and looks the
 * view up in the given source through the Finder. It then casts the view to the field's type and
 * stores it on the target. unbind later sets the same sixteen fields back to null. The fields are
 * written directly from this class, so they have to stay non-private and in this package.
 */
package com.welrira.videojjsdk.base.fragment.second.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.view.MyListView;

/**
 * The type parameter T lets the same binder fill any subclass of CycleDetailActivity, since it
 * only touches fields and the onClick method declared there.
 */
public class CycleDetailActivity$$ViewBinder<T extends com.welrira.videojjsdk.base.fragment.second.activity.CycleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description
    // names the field in that error. castView likewise names it when the view is not of the cast
    // type.
    view = finder.findRequiredView(source, R.id.title_back_tvName, "field 'titleBackTvName'");
    target.titleBackTvName = (TextView) finder.castView(view, R.id.title_back_tvName, "field 'titleBackTvName'");
    // The description mentions both the field and onClick because this one lookup feeds the field
    // assignment and also the listener attached just below.
    view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = (LinearLayout) finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
    // DebouncingOnClickListener ignores a second tap that comes before the first has been handled,
    // so a quick double tap reaches onClick once. The tapped view p0 is passed on so that onClick
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    target.titleBarBackTvName = (TextView) finder.castView(view, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = (TextView) finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.img_cycle, "field 'imgCycle' and method 'onClick'");
    target.imgCycle = (ImageView) finder.castView(view, R.id.img_cycle, "field 'imgCycle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = (TextView) finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.lin_edit, "field 'linEdit' and method 'onClick'");
    target.linEdit = (LinearLayout) finder.castView(view, R.id.lin_edit, "field 'linEdit'");
    // This uses the same pattern as the back bar: assign the field, then attach a forwarding
    // listener. All five listeners call the one onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_personcount, "field 'txtPersoncount'");
    target.txtPersoncount = (TextView) finder.castView(view, R.id.txt_personcount, "field 'txtPersoncount'");
    view = finder.findRequiredView(source, R.id.txt_moodcount, "field 'txtMoodcount'");
    target.txtMoodcount = (TextView) finder.castView(view, R.id.txt_moodcount, "field 'txtMoodcount'");
    view = finder.findRequiredView(source, R.id.tag1, "field 'tag1'");
    target.tag1 = (TextView) finder.castView(view, R.id.tag1, "field 'tag1'");
    view = finder.findRequiredView(source, R.id.tag2, "field 'tag2'");
    target.tag2 = (TextView) finder.castView(view, R.id.tag2, "field 'tag2'");
    view = finder.findRequiredView(source, R.id.tag3, "field 'tag3'");
    target.tag3 = (TextView) finder.castView(view, R.id.tag3, "field 'tag3'");
    view = finder.findRequiredView(source, R.id.txt_introduce, "field 'txtIntroduce'");
    target.txtIntroduce = (TextView) finder.castView(view, R.id.txt_introduce, "field 'txtIntroduce'");
    view = finder.findRequiredView(source, R.id.list_hotmood, "field 'listHotmood'");
    // The element with this id in the layout must be MyListView or a subclass, otherwise the cast
    // fails at bind time.
    target.listHotmood = (MyListView) finder.castView(view, R.id.list_hotmood, "field 'listHotmood'");
    view = finder.findRequiredView(source, R.id.txt_addcycle, "field 'txtAddcycle' and method 'onClick'");
    target.txtAddcycle = (TextView) finder.castView(view, R.id.txt_addcycle, "field 'txtAddcycle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_outcycle, "field 'txtOutcycle' and method 'onClick'");
    target.txtOutcycle = (TextView) finder.castView(view, R.id.txt_outcycle, "field 'txtOutcycle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * This is the counterpart of bind and is reached through ButterKnife.unbind. It drops the
   * activity's references to the sixteen views.
   */
  @Override
  public void unbind(T target) {
    target.titleBackTvName = null;
    target.titleBarBack = null;
    target.titleBarBackTvName = null;
    target.tvSave = null;
    target.imgCycle = null;
    target.txtTitle = null;
    target.linEdit = null;
    target.txtPersoncount = null;
    target.txtMoodcount = null;
    target.tag1 = null;
    target.tag2 = null;
    target.tag3 = null;
    target.txtIntroduce = null;
    target.listHotmood = null;
    target.txtAddcycle = null;
    target.txtOutcycle = null;
  }
}
