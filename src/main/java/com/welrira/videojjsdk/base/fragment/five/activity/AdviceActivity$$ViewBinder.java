/*
 * Attaches the feedback screen's seven views to an AdviceActivity. bind looks each view up by
 * resource id through the Finder, casts it into the matching field, and gives the back bar and the
 * red button a debouncing click listener that forwards to the target's onClick. unbind sets the
 * same seven fields back to null.
 */
package com.welrira.videojjsdk.base.fragment.five.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;

public class AdviceActivity$$ViewBinder<T extends com.welrira.videojjsdk.base.fragment.five.activity.AdviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when source has no view with this id, so
    // binding stops at the first id the layout lacks.
    view = finder.findRequiredView(source, R.id.title_back_tvName, "field 'titleBackTvName'");
    target.titleBackTvName = finder.castView(view, R.id.title_back_tvName, "field 'titleBackTvName'");
    view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
    // A DebouncingOnClickListener drops taps that arrive before the previous tap has been
    // released, so a fast double tap on back runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    target.titleBarBackTvName = finder.castView(view, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.edit_advice, "field 'editAdvice'");
    target.editAdvice = finder.castView(view, R.id.edit_advice, "field 'editAdvice'");
    view = finder.findRequiredView(source, R.id.edit_phonenum, "field 'editPhonenum'");
    target.editPhonenum = finder.castView(view, R.id.edit_phonenum, "field 'editPhonenum'");
    // The red button shares one onClick with the back bar, and the target's switch on view id
    // tells the two apart.
    view = finder.findRequiredView(source, R.id.red_btn, "field 'redBtn' and method 'onClick'");
    target.redBtn = finder.castView(view, R.id.red_btn, "field 'redBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.titleBackTvName = null;
    target.titleBarBack = null;
    target.titleBarBackTvName = null;
    target.tvSave = null;
    target.editAdvice = null;
    target.editPhonenum = null;
    target.redBtn = null;
  }
}
