/*
 * Connects each annotated view field of LiveingFragment to its view in the inflated layout, and
 * wires three of those views to the fragment's onClick. bind looks up each id in the source, casts
 * the view to the field's type and stores it on the target, then attaches click forwarders to the
 * video image, time and sentiment views. unbind clears the same nineteen fields. The fragment's
 * onCreateView reaches bind through ButterKnife.bind and its onDestroyView reaches unbind, so the
 * fields hold views only between those two calls.
 */
package com.welrira.videojjsdk.base.fragment.thrid;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.view.StaticGridView;
import com.welrira.videojjsdk.view.banner.ConvenientBanner;
import com.welrira.videojjsdk.view.pulltorefresh.PullToRefreshLayout;

/**
 * Typed on T so the same binder serves LiveingFragment and any subclass; it writes the fields
 * directly, which works because they are package-private and this class is in the same package.
 */
public class LiveingFragment$$ViewBinder<T extends LiveingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is only needed until it is cast and, for
    // clickable views, given a listener.
    View view;
    // Every lookup here is required, so a missing id fails the bind and reports the quoted field
    // description instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.pull_icon, "field 'pullIcon'");
    target.pullIcon = finder.castView(view, R.id.pull_icon, "field 'pullIcon'");
    view = finder.findRequiredView(source, R.id.refreshing_icon, "field 'refreshingIcon'");
    target.refreshingIcon = finder.castView(view, R.id.refreshing_icon, "field 'refreshingIcon'");
    view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.state_tv, "field 'stateTv'");
    view = finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
    target.stateIv = finder.castView(view, R.id.state_iv, "field 'stateIv'");
    view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.headView = finder.castView(view, R.id.head_view, "field 'headView'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.grid_person, "field 'gridPerson'");
    target.gridPerson = finder.castView(view, R.id.grid_person, "field 'gridPerson'");
    view = finder.findRequiredView(source, R.id.pullup_icon, "field 'pullupIcon'");
    target.pullupIcon = finder.castView(view, R.id.pullup_icon, "field 'pullupIcon'");
    view = finder.findRequiredView(source, R.id.loading_icon, "field 'loadingIcon'");
    target.loadingIcon = finder.castView(view, R.id.loading_icon, "field 'loadingIcon'");
    view = finder.findRequiredView(source, R.id.loadstate_tv, "field 'loadstateTv'");
    target.loadstateTv = finder.castView(view, R.id.loadstate_tv, "field 'loadstateTv'");
    view = finder.findRequiredView(source, R.id.loadstate_iv, "field 'loadstateIv'");
    target.loadstateIv = finder.castView(view, R.id.loadstate_iv, "field 'loadstateIv'");
    view = finder.findRequiredView(source, R.id.loadmore_view, "field 'loadmoreView'");
    target.loadmoreView = finder.castView(view, R.id.loadmore_view, "field 'loadmoreView'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    // The description names both the field and the method because this view also feeds onClick;
    // the debouncing wrapper drops a click that comes too soon after a previous one before it
    // reaches doClick.
    view = finder.findRequiredView(source, R.id.img_video, "field 'imgVideo' and method 'onClick'");
    target.imgVideo = finder.castView(view, R.id.img_video, "field 'imgVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same target.onClick, which tells them apart by view
        // id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime' and method 'onClick'");
    target.txtTime = finder.castView(view, R.id.txt_time, "field 'txtTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_line, "field 'txtLine'");
    target.txtLine = finder.castView(view, R.id.txt_line, "field 'txtLine'");
    view = finder.findRequiredView(source, R.id.txt_sentiment, "field 'txtSentiment' and method 'onClick'");
    target.txtSentiment = finder.castView(view, R.id.txt_sentiment, "field 'txtSentiment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_type, "field 'tabType'");
    target.tabType = finder.castView(view, R.id.tab_type, "field 'tabType'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets the fragment drop its destroyed view hierarchy; any later
    // use of these fields sees null.
    target.pullIcon = null;
    target.refreshingIcon = null;
    target.stateTv = null;
    target.stateIv = null;
    target.headView = null;
    target.convenientBanner = null;
    target.gridPerson = null;
    target.pullupIcon = null;
    target.loadingIcon = null;
    target.loadstateTv = null;
    target.loadstateIv = null;
    target.loadmoreView = null;
    target.refreshView = null;
    target.imgVideo = null;
    target.txtTime = null;
    target.txtLine = null;
    target.txtSentiment = null;
    target.tabType = null;
    target.refresh = null;
  }
}
