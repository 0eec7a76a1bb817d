/*
 * Connects SetTagActivity's fields to the views in its layout and sends their clicks to its
 * OnClick method. ButterKnife.bind in SetTagActivity.initView reaches bind, which looks up each id
 * in source, casts the view into the matching target field, and gives the back bar, the skip text
 * and the red button a listener that forwards the tapped view to target.OnClick.
 * ButterKnife.unbind in onActivityDestroy reaches unbind, which sets the same eight fields back to
 * null.
 */
package com.welrira.videojjsdk.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;

public class SetTagActivity$$ViewBinder<T extends com.welrira.videojjsdk.Activity.SetTagActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If an id is missing from the layout, findRequiredView fails with an error that carries the
    // quoted description, so bind stops before the remaining fields are set.
    view = finder.findRequiredView(source, R.id.title_back_tvName, "field 'titleBackTvName'");
    target.titleBackTvName = finder.castView(view, R.id.title_back_tvName, "field 'titleBackTvName'");
    view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'OnClick'");
    target.titleBarBack = finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so one quick double tap does not run the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // All three listeners call the same OnClick, which tells the views apart by their ids.
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    target.titleBarBackTvName = finder.castView(view, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'OnClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    // The three edit fields have no listener; SetTagActivity only reads their text when it
    // validates and saves.
    view = finder.findRequiredView(source, R.id.edit_squaretag, "field 'editSquaretag'");
    target.editSquaretag = finder.castView(view, R.id.edit_squaretag, "field 'editSquaretag'");
    view = finder.findRequiredView(source, R.id.edit_squaretag1, "field 'editSquaretag1'");
    target.editSquaretag1 = finder.castView(view, R.id.edit_squaretag1, "field 'editSquaretag1'");
    view = finder.findRequiredView(source, R.id.edit_squaretag2, "field 'editSquaretag2'");
    target.editSquaretag2 = finder.castView(view, R.id.edit_squaretag2, "field 'editSquaretag2'");
    view = finder.findRequiredView(source, R.id.red_btn, "field 'redBtn' and method 'OnClick'");
    target.redBtn = finder.castView(view, R.id.red_btn, "field 'redBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * After unbind, any code that touches these fields sees null, which is why
   * SetTagActivity.processResult checks editSquaretag first.
   */
  @Override public void unbind(T target) {
    target.titleBackTvName = null;
    target.titleBarBack = null;
    target.titleBarBackTvName = null;
    target.tvSave = null;
    target.editSquaretag = null;
    target.editSquaretag1 = null;
    target.editSquaretag2 = null;
    target.redBtn = null;
  }
}
