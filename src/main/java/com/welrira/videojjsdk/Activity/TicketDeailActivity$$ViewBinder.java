/*
 * Connects the ticket detail screen's twelve views to a TicketDeailActivity instance. bind looks
 * up each id in source through the Finder, casts the view to its field's type and stores it.
 * unbind sets the same twelve fields back to null. The back bar and the booking text also get
 * click listeners that forward to the target's onClick, so bind must run after the layout is set
 * and before any of these fields are read.
 */
package com.welrira.videojjsdk.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;

public class TicketDeailActivity$$ViewBinder<T extends com.welrira.videojjsdk.Activity.TicketDeailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the description string when the id is not in
    // source, so every id bound here must exist in the layout given to bind.
    view = finder.findRequiredView(source, R.id.title_back_tvName, "field 'titleBackTvName'");
    // castView converts the found view to the field's declared type, here a TextView. A layout
    // whose title_back_tvName is some other widget fails at this point, and the error carries the
    // same description.
    target.titleBackTvName = finder.castView(view, R.id.title_back_tvName, "field 'titleBackTvName'");
    view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
    // The debouncing listener filters rapid repeat taps before handing the tapped view to onClick.
    // onClick then reads the view's id to pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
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
    view = finder.findRequiredView(source, R.id.web_content, "field 'webContent'");
    target.webContent = finder.castView(view, R.id.web_content, "field 'webContent'");
    // The booking text shares the same onClick as the back bar, so adding another clickable view
    // means adding a case to the switch in onClick.
    view = finder.findRequiredView(source, R.id.txt_yuding, "field 'txtYuding' and method 'onClick'");
    target.txtYuding = finder.castView(view, R.id.txt_yuding, "field 'txtYuding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulling the fields stops the activity from holding its views after unbind. The click
    // listeners set in bind are not removed here.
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
    target.webContent = null;
    target.txtYuding = null;
  }
}
