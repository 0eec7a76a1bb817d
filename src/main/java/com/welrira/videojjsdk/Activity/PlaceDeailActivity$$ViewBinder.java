/*
 * Binds the venue detail screen's views to its activity fields by resource id, and routes clicks
 * on the title bar's back area to the activity's onClick. bind runs when the activity calls
 * ButterKnife.bind in onCreate and must finish before any field is used. unbind resets every bound
 * field to null.
 */
package com.welrira.videojjsdk.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.view.MyListView;

public class PlaceDeailActivity$$ViewBinder<T extends PlaceDeailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup requires the id to exist in the place_detail layout and the view to match the
   * field's type; otherwise binding fails at once with an error that quotes the description
   * string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back_tvName, "field 'titleBackTvName'");
    target.titleBackTvName = finder.castView(view, R.id.title_back_tvName, "field 'titleBackTvName'");
    // Only the back area gets a click listener; the other views are bound as fields alone.
    view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
    // Repeat clicks that arrive before the current click is handled are ignored, so a double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    target.titleBarBackTvName = finder.castView(view, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.ticket_image, "field 'ticketImage'");
    target.ticketImage = finder.castView(view, R.id.ticket_image, "field 'ticketImage'");
    view = finder.findRequiredView(source, R.id.frame_head, "field 'frameHead'");
    target.frameHead = finder.castView(view, R.id.frame_head, "field 'frameHead'");
    view = finder.findRequiredView(source, R.id.txt_tickettitle, "field 'txtTickettitle'");
    target.txtTickettitle = finder.castView(view, R.id.txt_tickettitle, "field 'txtTickettitle'");
    view = finder.findRequiredView(source, R.id.txt_ticketareaname, "field 'txtTicketareaname'");
    target.txtTicketareaname = finder.castView(view, R.id.txt_ticketareaname, "field 'txtTicketareaname'");
    view = finder.findRequiredView(source, R.id.txt_tickettime, "field 'txtTickettime'");
    target.txtTickettime = finder.castView(view, R.id.txt_tickettime, "field 'txtTickettime'");
    view = finder.findRequiredView(source, R.id.txt_lowestprice, "field 'txtLowestprice'");
    target.txtLowestprice = finder.castView(view, R.id.txt_lowestprice, "field 'txtLowestprice'");
    // The list view is cast to the custom MyListView type, so the layout must use that class for
    // this id.
    view = finder.findRequiredView(source, R.id.list_webselect, "field 'listWebselect'");
    target.listWebselect = finder.castView(view, R.id.list_webselect, "field 'listWebselect'");
  }

  /**
   * Resets the same eleven fields set in bind; listeners attached during bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.titleBackTvName = null;
    target.titleBarBack = null;
    target.titleBarBackTvName = null;
    target.tvSave = null;
    target.ticketImage = null;
    target.frameHead = null;
    target.txtTickettitle = null;
    target.txtTicketareaname = null;
    target.txtTickettime = null;
    target.txtLowestprice = null;
    target.listWebselect = null;
  }
}
