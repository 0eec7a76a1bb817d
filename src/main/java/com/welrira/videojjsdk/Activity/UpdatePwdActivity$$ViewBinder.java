/*
 * Connects the password change screen's eight views to an UpdatePwdActivity. bind finds each id in
 * source, casts the view to its field's type and stores it, and unbind sets those fields back to
 * null. The back text and the red button get debouncing click listeners that call the target's
 * onClick, where the id decides between finishing and validating the form.
 */
package com.welrira.videojjsdk.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;

public class UpdatePwdActivity$$ViewBinder<T extends com.welrira.videojjsdk.Activity.UpdatePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // On this screen the title text, not the back bar layout, carries the click listener. The back
    // bar is bound only as a field.
    view = finder.findRequiredView(source, R.id.title_back_tvName, "field 'titleBackTvName' and method 'onClick'");
    target.titleBackTvName = finder.castView(view, R.id.title_back_tvName, "field 'titleBackTvName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack'");
    target.titleBarBack = finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
    view = finder.findRequiredView(source, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    target.titleBarBackTvName = finder.castView(view, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // The three password inputs must be EditText views in the layout, or castView fails with the
    // given description.
    view = finder.findRequiredView(source, R.id.edt_oldpass, "field 'edtOldpass'");
    target.edtOldpass = finder.castView(view, R.id.edt_oldpass, "field 'edtOldpass'");
    view = finder.findRequiredView(source, R.id.edit_newpass, "field 'editNewpass'");
    target.editNewpass = finder.castView(view, R.id.edit_newpass, "field 'editNewpass'");
    view = finder.findRequiredView(source, R.id.edit_newpassagin, "field 'editNewpassagin'");
    target.editNewpassagin = finder.castView(view, R.id.edit_newpassagin, "field 'editNewpassagin'");
    // The red button is cast to TextView to match the field type. Its listener is what starts
    // validation.
    view = finder.findRequiredView(source, R.id.red_btn, "field 'redBtn' and method 'onClick'");
    target.redBtn = finder.castView(view, R.id.red_btn, "field 'redBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // All eight fields are cleared, including the input fields. Reading them after unbind throws
    // NullPointerException.
    target.titleBackTvName = null;
    target.titleBarBack = null;
    target.titleBarBackTvName = null;
    target.tvSave = null;
    target.edtOldpass = null;
    target.editNewpass = null;
    target.editNewpassagin = null;
    target.redBtn = null;
  }
}
