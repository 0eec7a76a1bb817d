/*
 * Binds the twenty-four views of the verification detail form to BigVOuthenDetailActivity's
 * fields. bind works through them in this order: the title bar, then the real-name, phone and
 * id-card inputs with two id-card images. Next come three sections, each a clickable header row,
 * its input fields and a container that the activity shows or hides. Last come the red button and
 * three check boxes. The three header rows and the red button get debouncing listeners that all
 * call the same target onClick, which separates them by view id. unbind sets every bound field
 * back to null.
 */
package com.welrira.videojjsdk.base.fragment.five.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;

public class BigVOuthenDetailActivity$$ViewBinder<T extends com.welrira.videojjsdk.base.fragment.five.activity.BigVOuthenDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title views are bound as plain fields, with no listeners.
    view = finder.findRequiredView(source, R.id.title_back_tvName, "field 'titleBackTvName'");
    target.titleBackTvName = finder.castView(view, R.id.title_back_tvName, "field 'titleBackTvName'");
    view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack'");
    target.titleBarBack = finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
    view = finder.findRequiredView(source, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    target.titleBarBackTvName = finder.castView(view, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // The identity inputs and the two images that follow are plain fields. Nothing in this binder
    // reacts to them.
    view = finder.findRequiredView(source, R.id.edit_realname, "field 'editRealname'");
    target.editRealname = finder.castView(view, R.id.edit_realname, "field 'editRealname'");
    view = finder.findRequiredView(source, R.id.edit_realphone, "field 'editRealphone'");
    target.editRealphone = finder.castView(view, R.id.edit_realphone, "field 'editRealphone'");
    view = finder.findRequiredView(source, R.id.edit_realidcard, "field 'editRealidcard'");
    target.editRealidcard = finder.castView(view, R.id.edit_realidcard, "field 'editRealidcard'");
    view = finder.findRequiredView(source, R.id.img_idcardjust, "field 'imgIdcardjust'");
    target.imgIdcardjust = finder.castView(view, R.id.img_idcardjust, "field 'imgIdcardjust'");
    view = finder.findRequiredView(source, R.id.img_idcardagainst, "field 'imgIdcardagainst'");
    target.imgIdcardagainst = finder.castView(view, R.id.img_idcardagainst, "field 'imgIdcardagainst'");
    // This is the first section header. Its tap reaches onClick, which flips checkCircle and the
    // visibility of linOuthcirclehide.
    view = finder.findRequiredView(source, R.id.lin_outhcircle, "field 'linOuthcircle' and method 'onClick'");
    target.linOuthcircle = finder.castView(view, R.id.lin_outhcircle, "field 'linOuthcircle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_circlename, "field 'editCirclename'");
    target.editCirclename = finder.castView(view, R.id.edit_circlename, "field 'editCirclename'");
    // This container is bound as a field only. Its visibility is changed by the activity, never by
    // a listener here.
    view = finder.findRequiredView(source, R.id.lin_outhcirclehide, "field 'linOuthcirclehide'");
    target.linOuthcirclehide = finder.castView(view, R.id.lin_outhcirclehide, "field 'linOuthcirclehide'");
    // This is the second section header, paired with checkBigv and linOuthbigvhide, and it has two
    // input fields.
    view = finder.findRequiredView(source, R.id.lin_outhbigv, "field 'linOuthbigv' and method 'onClick'");
    target.linOuthbigv = finder.castView(view, R.id.lin_outhbigv, "field 'linOuthbigv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_bigvrealname, "field 'editBigvrealname'");
    target.editBigvrealname = finder.castView(view, R.id.edit_bigvrealname, "field 'editBigvrealname'");
    view = finder.findRequiredView(source, R.id.edit_bigvrealphone, "field 'editBigvrealphone'");
    target.editBigvrealphone = finder.castView(view, R.id.edit_bigvrealphone, "field 'editBigvrealphone'");
    view = finder.findRequiredView(source, R.id.lin_outhbigvhide, "field 'linOuthbigvhide'");
    target.linOuthbigvhide = finder.castView(view, R.id.lin_outhbigvhide, "field 'linOuthbigvhide'");
    // This is the third section header, paired with checkOuthplayer and linOuthplayerhide, and it
    // has two input fields.
    view = finder.findRequiredView(source, R.id.lin_outhplayer, "field 'linOuthplayer' and method 'onClick'");
    target.linOuthplayer = finder.castView(view, R.id.lin_outhplayer, "field 'linOuthplayer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_certificatename, "field 'editCertificatename'");
    target.editCertificatename = finder.castView(view, R.id.edit_certificatename, "field 'editCertificatename'");
    view = finder.findRequiredView(source, R.id.edit_registnumber, "field 'editRegistnumber'");
    target.editRegistnumber = finder.castView(view, R.id.edit_registnumber, "field 'editRegistnumber'");
    view = finder.findRequiredView(source, R.id.lin_outhplayerhide, "field 'linOuthplayerhide'");
    target.linOuthplayerhide = finder.castView(view, R.id.lin_outhplayerhide, "field 'linOuthplayerhide'");
    // The red button joins the three headers on the same onClick.
    view = finder.findRequiredView(source, R.id.red_btn, "field 'redBtn' and method 'onClick'");
    target.redBtn = finder.castView(view, R.id.red_btn, "field 'redBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The check boxes get no listener here. Their state changes only when the activity handles a
    // tap on the matching header row.
    view = finder.findRequiredView(source, R.id.check_circle, "field 'checkCircle'");
    target.checkCircle = finder.castView(view, R.id.check_circle, "field 'checkCircle'");
    view = finder.findRequiredView(source, R.id.check_bigv, "field 'checkBigv'");
    target.checkBigv = finder.castView(view, R.id.check_bigv, "field 'checkBigv'");
    view = finder.findRequiredView(source, R.id.check_outhplayer, "field 'checkOuthplayer'");
    target.checkOuthplayer = finder.castView(view, R.id.check_outhplayer, "field 'checkOuthplayer'");
  }

  /**
   * Clears the same twenty-four fields in the order bind set them. Only the fields are cleared,
   * and the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.titleBackTvName = null;
    target.titleBarBack = null;
    target.titleBarBackTvName = null;
    target.tvSave = null;
    target.editRealname = null;
    target.editRealphone = null;
    target.editRealidcard = null;
    target.imgIdcardjust = null;
    target.imgIdcardagainst = null;
    target.linOuthcircle = null;
    target.editCirclename = null;
    target.linOuthcirclehide = null;
    target.linOuthbigv = null;
    target.editBigvrealname = null;
    target.editBigvrealphone = null;
    target.linOuthbigvhide = null;
    target.linOuthplayer = null;
    target.editCertificatename = null;
    target.editRegistnumber = null;
    target.linOuthplayerhide = null;
    target.redBtn = null;
    target.checkCircle = null;
    target.checkBigv = null;
    target.checkOuthplayer = null;
  }
}
