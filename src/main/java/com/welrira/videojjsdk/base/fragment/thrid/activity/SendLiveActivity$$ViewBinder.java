/*
 * Binds the live-setup screen's views to fields on the activity. It also routes clicks on ten of
 * those views to the activity's single onClick handler, and clears the fields again on unbind.
 * bind looks up each view by resource id through the Finder and casts it to the field's widget
 * type. For each clickable view it attaches a debouncing listener that passes the view to
 * target.onClick. unbind must mirror bind field for field, so that no view reference outlives the
 * screen.
 */
package com.welrira.videojjsdk.base.fragment.thrid.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;

/**
 * Generic over T so a subclass of SendLiveActivity can use the same binding. Fields are assigned
 * directly, so they must stay non-private in the activity.
 */
public class SendLiveActivity$$ViewBinder<T extends SendLiveActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // One local is reused for every lookup, so each cast and listener call must come right after
    // its own find, before the variable is overwritten.
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'imgBack'");
        // The debouncing listener ignores a repeat click that arrives before the main thread
        // re-enables it, so a quick double tap reaches onClick once. It forwards the clicked view
        // so onClick can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
        target.onClick(view);
        }
        });
        // The title field gets no listener. Only views whose description says "and method" are
        // wired to onClick.
        view = (View) finder.findRequiredView(source, R.id.ET_title, "field 'ETTitle'");
        target.ETTitle = (EditText) finder.castView(view, R.id.ET_title, "field 'ETTitle'");
        view = (View) finder.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onClick'");
        target.imgHead = (ImageView) finder.castView(view, R.id.img_head, "field 'imgHead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
        target.onClick(view);
        }
        });
        view = (View) finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
        target.txtName = (TextView) finder.castView(view, R.id.txt_name, "field 'txtName'");
        view = (View) finder.findRequiredView(source, R.id.txt_start, "field 'txtStart' and method 'onClick'");
        target.txtStart = (TextView) finder.castView(view, R.id.txt_start, "field 'txtStart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
        target.onClick(view);
        }
        });
        // checkOnline is bound without a click listener. Its changes reach the activity through
        // the checked-change listener set there and through clicks on its row, linOnline.
        view = (View) finder.findRequiredView(source, R.id.check_online, "field 'checkOnline'");
        target.checkOnline = (CheckBox) finder.castView(view, R.id.check_online, "field 'checkOnline'");
        view = (View) finder.findRequiredView(source, R.id.lin_online, "field 'linOnline' and method 'onClick'");
        target.linOnline = (LinearLayout) finder.castView(view, R.id.lin_online, "field 'linOnline'");
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
        target.onClick(view);
        }
        });
        // checkRecordvideo is both a field and a click source, so a tap on the box itself reaches
        // onClick as well as toggling it.
        view = (View) finder.findRequiredView(source, R.id.check_recordvideo, "field 'checkRecordvideo' and method 'onClick'");
        target.checkRecordvideo = (CheckBox) finder.castView(view, R.id.check_recordvideo, "field 'checkRecordvideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
        target.onClick(view);
        }
        });
        view = (View) finder.findRequiredView(source, R.id.lin_recordvideo, "field 'linRecordvideo' and method 'onClick'");
        target.linRecordvideo = (LinearLayout) finder.castView(view, R.id.lin_recordvideo, "field 'linRecordvideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
        target.onClick(view);
        }
        });
        view = (View) finder.findRequiredView(source, R.id.check_gamepieces, "field 'checkGamepieces'");
        target.checkGamepieces = (CheckBox) finder.castView(view, R.id.check_gamepieces, "field 'checkGamepieces'");
        view = (View) finder.findRequiredView(source, R.id.lin_gamepieces, "field 'linGamepieces' and method 'onClick'");
        target.linGamepieces = (LinearLayout) finder.castView(view, R.id.lin_gamepieces, "field 'linGamepieces'");
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
        target.onClick(view);
        }
        });
        view = (View) finder.findRequiredView(source, R.id.check_siteon, "field 'checkSiteon'");
        target.checkSiteon = (CheckBox) finder.castView(view, R.id.check_siteon, "field 'checkSiteon'");
        view = (View) finder.findRequiredView(source, R.id.lin_siteon, "field 'linSiteon' and method 'onClick'");
        target.linSiteon = (LinearLayout) finder.castView(view, R.id.lin_siteon, "field 'linSiteon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
        target.onClick(view);
        }
        });
        view = (View) finder.findRequiredView(source, R.id.check_activityshow, "field 'checkActivityshow'");
        target.checkActivityshow = (CheckBox) finder.castView(view, R.id.check_activityshow, "field 'checkActivityshow'");
        view = (View) finder.findRequiredView(source, R.id.lin_activityshow, "field 'linActivityshow' and method 'onClick'");
        target.linActivityshow = (LinearLayout) finder.castView(view, R.id.lin_activityshow, "field 'linActivityshow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
        target.onClick(view);
        }
        });
        view = (View) finder.findRequiredView(source, R.id.check_membershow, "field 'checkMembershow'");
        target.checkMembershow = (CheckBox) finder.castView(view, R.id.check_membershow, "field 'checkMembershow'");
        view = (View) finder.findRequiredView(source, R.id.lin_membershow, "field 'linMembershow' and method 'onClick'");
        target.linMembershow = (LinearLayout) finder.castView(view, R.id.lin_membershow, "field 'linMembershow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
        target.onClick(view);
        }
        });
    // linType is a plain container whose visibility the activity switches. It takes no clicks.
    view = (View) finder.findRequiredView(source, R.id.lin_type, "field 'linType'");
        target.linType = (LinearLayout) finder.castView(view, R.id.lin_type, "field 'linType'");

  }

  /**
   * Nulls exactly the eighteen fields that bind assigned. Listeners already set on the views are
   * not removed here.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.ETTitle = null;
    target.imgHead = null;
    target.txtName = null;
    target.txtStart = null;
    target.checkOnline = null;
    target.linOnline = null;
    target.checkRecordvideo = null;
    target.linRecordvideo = null;
    target.checkGamepieces = null;
    target.linGamepieces = null;
    target.checkSiteon = null;
    target.linSiteon = null;
    target.checkActivityshow = null;
    target.linActivityshow = null;
    target.checkMembershow = null;
    target.linMembershow = null;
    target.linType = null;
  }
}
