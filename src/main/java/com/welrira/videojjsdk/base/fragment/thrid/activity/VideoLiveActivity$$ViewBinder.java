/*
 * Fills the activity's eight view fields from the inflated layout by id, casting each view to the
 * field's declared type, and wires three of them to the activity's shared onClick handler. bind
 * must run before the activity touches any of these fields, and unbind later clears the same eight
 * fields.
 */
package com.welrira.videojjsdk.base.fragment.thrid.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.view.xlistview.XListView;

public class VideoLiveActivity$$ViewBinder<T extends VideoLiveActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent from source, so every
   * id listed here must exist in the layout that is passed in; none of these bindings is optional.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.live_lin, "field 'liveLin'");
    target.liveLin = finder.castView(view, R.id.live_lin, "field 'liveLin'");
    view = finder.findRequiredView(source, R.id.list_pl, "field 'listPl'");
    target.listPl = finder.castView(view, R.id.list_pl, "field 'listPl'");
    view = finder.findRequiredView(source, R.id.edit_content, "field 'editContent'");
    target.editContent = finder.castView(view, R.id.edit_content, "field 'editContent'");
    view = finder.findRequiredView(source, R.id.txt_plbtn, "field 'txtPlbtn' and method 'onClick'");
    target.txtPlbtn = finder.castView(view, R.id.txt_plbtn, "field 'txtPlbtn'");
    // The debouncing listener ignores clicks that arrive before its re-enable step, posted to the
    // main thread, has run, so a quick double tap on the submit button reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.plun_linearLyaout_id, "field 'plunLinearLyaoutId'");
    target.plunLinearLyaoutId = finder.castView(view, R.id.plun_linearLyaout_id, "field 'plunLinearLyaoutId'");
    view = finder.findRequiredView(source, R.id.img_pl, "field 'imgPl'");
    target.imgPl = finder.castView(view, R.id.img_pl, "field 'imgPl'");
    view = finder.findRequiredView(source, R.id.txt_huancun, "field 'txtHuancun' and method 'onClick'");
    target.txtHuancun = finder.castView(view, R.id.txt_huancun, "field 'txtHuancun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_manager, "field 'txtManager' and method 'onClick'");
    target.txtManager = finder.castView(view, R.id.txt_manager, "field 'txtManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.liveLin = null;
    target.listPl = null;
    target.editContent = null;
    target.txtPlbtn = null;
    target.plunLinearLyaoutId = null;
    target.imgPl = null;
    target.txtHuancun = null;
    target.txtManager = null;
  }
}
