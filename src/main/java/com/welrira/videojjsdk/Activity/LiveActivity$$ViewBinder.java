/*
 * Binds six views of the live screen to the matching fields of a LiveActivity. For each resource
 * id, bind finds the view in the source, casts it and stores it on the target. The reply button
 * also gets a click listener that forwards to target.onClick. unbind sets the same six fields back
 * to null, so the activity stops holding those views.
 */
package com.welrira.videojjsdk.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.view.xlistview.XListView;

public class LiveActivity$$ViewBinder<T extends com.welrira.videojjsdk.Activity.LiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field in that
    // error; every lookup below follows the same find-then-cast pattern.
    view = finder.findRequiredView(source, R.id.live_lin, "field 'liveLin'");
    target.liveLin = finder.castView(view, R.id.live_lin, "field 'liveLin'");
    view = finder.findRequiredView(source, R.id.txt_count, "field 'txtCount'");
    target.txtCount = finder.castView(view, R.id.txt_count, "field 'txtCount'");
    view = finder.findRequiredView(source, R.id.list_pl, "field 'listPl'");
    target.listPl = finder.castView(view, R.id.list_pl, "field 'listPl'");
    view = finder.findRequiredView(source, R.id.edit_content, "field 'editContent'");
    target.editContent = finder.castView(view, R.id.edit_content, "field 'editContent'");
    view = finder.findRequiredView(source, R.id.txt_plbtn, "field 'txtPlbtn' and method 'onClick'");
    target.txtPlbtn = finder.castView(view, R.id.txt_plbtn, "field 'txtPlbtn'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.plun_linearLyaout_id, "field 'plunLinearLyaoutId'");
    target.plunLinearLyaoutId = finder.castView(view, R.id.plun_linearLyaout_id, "field 'plunLinearLyaoutId'");
  }

  /**
   * Only clears references and does not remove the click listener set in bind.
   */
  @Override public void unbind(T target) {
    target.liveLin = null;
    target.txtCount = null;
    target.listPl = null;
    target.editContent = null;
    target.txtPlbtn = null;
    target.plunLinearLyaoutId = null;
  }
}
