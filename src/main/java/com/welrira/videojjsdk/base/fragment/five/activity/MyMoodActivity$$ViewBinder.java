/*
 * Binds the five annotated view fields of a MyMoodActivity, among them the container that holds
 * the chosen fragment, and clears them on unbind. Each id is required and cast to the field's
 * type. The back button is also wired to target.onClick through a debouncing listener.
 */
package com.welrira.videojjsdk.base.fragment.five.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;

public class MyMoodActivity$$ViewBinder<T extends MyMoodActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back_tvName, "field 'titleBackTvName'");
    target.titleBackTvName = finder.castView(view, R.id.title_back_tvName, "field 'titleBackTvName'");
    view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
    // Rapid repeat taps are dropped, so finish runs only once for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    target.titleBarBackTvName = finder.castView(view, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // This container is the view that MyMoodActivity adds its fragment into.
    view = finder.findRequiredView(source, R.id.ll_mymood, "field 'llMymood'");
    target.llMymood = finder.castView(view, R.id.ll_mymood, "field 'llMymood'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null until bind runs again.
    target.titleBackTvName = null;
    target.titleBarBack = null;
    target.titleBarBackTvName = null;
    target.tvSave = null;
    target.llMymood = null;
  }
}
