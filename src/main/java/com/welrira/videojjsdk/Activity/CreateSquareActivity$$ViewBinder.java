/*
 * Connects CreateSquareActivity's views to its fields and click handling through ButterKnife. bind
 * finds each required view by id in the source and casts it into the matching field of the target.
 * It also attaches a debouncing listener to the back bar, the image view and the red button, and
 * each of these listeners calls target.OnClick. unbind sets the same eleven fields back to null,
 * so it runs after bind, once the views are no longer used.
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

public class CreateSquareActivity$$ViewBinder<T extends CreateSquareActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when the id is not in the
   * inflated layout, so every id listed here has to exist in the activity's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back_tvName, "field 'titleBackTvName'");
    target.titleBackTvName = finder.castView(view, R.id.title_back_tvName, "field 'titleBackTvName'");
    // The view found here is stored in a field and also gets a listener, so its description names
    // both the field and the OnClick method.
    view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'OnClick'");
    target.titleBarBack = finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
    // DebouncingOnClickListener filters out rapid repeat clicks, so one tap on the back bar leads
    // to one OnClick call and one finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    target.titleBarBackTvName = finder.castView(view, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.edit_squarename, "field 'editSquarename'");
    target.editSquarename = finder.castView(view, R.id.edit_squarename, "field 'editSquarename'");
    view = finder.findRequiredView(source, R.id.edit_squaretag, "field 'editSquaretag'");
    target.editSquaretag = finder.castView(view, R.id.edit_squaretag, "field 'editSquaretag'");
    view = finder.findRequiredView(source, R.id.edit_squaretag1, "field 'editSquaretag1'");
    target.editSquaretag1 = finder.castView(view, R.id.edit_squaretag1, "field 'editSquaretag1'");
    view = finder.findRequiredView(source, R.id.edit_squaretag2, "field 'editSquaretag2'");
    target.editSquaretag2 = finder.castView(view, R.id.edit_squaretag2, "field 'editSquaretag2'");
    // The image view is clickable so that tapping it opens the photo source chooser through
    // OnClick.
    view = finder.findRequiredView(source, R.id.img_uploadimage, "field 'imgUploadimage' and method 'OnClick'");
    target.imgUploadimage = finder.castView(view, R.id.img_uploadimage, "field 'imgUploadimage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_squareintroduce, "field 'editSquareintroduce'");
    target.editSquareintroduce = finder.castView(view, R.id.edit_squareintroduce, "field 'editSquareintroduce'");
    view = finder.findRequiredView(source, R.id.red_btn, "field 'redBtn' and method 'OnClick'");
    target.redBtn = finder.castView(view, R.id.red_btn, "field 'redBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the field references are dropped here. The listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.titleBackTvName = null;
    target.titleBarBack = null;
    target.titleBarBackTvName = null;
    target.tvSave = null;
    target.editSquarename = null;
    target.editSquaretag = null;
    target.editSquaretag1 = null;
    target.editSquaretag2 = null;
    target.imgUploadimage = null;
    target.editSquareintroduce = null;
    target.redBtn = null;
  }
}
