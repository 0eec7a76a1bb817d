/*
 * Fills the activity's three ButterKnife-bound view fields from the inflated layout when `bind`
 * runs, and clears them again when `unbind` runs.
 */
package com.welrira.videojjsdk.base.fragment.second.activity;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.view.xlistview.XListView;

public class CycleItemActivity$$ViewBinder<T extends CycleItemActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout without list_cycle, fab or item_photo_id fails
        // during `bind`. The quoted text names the field in that failure message.
        view = finder.findRequiredView(source, R.id.list_cycle, "field 'listCycle'");
        target.listCycle = finder.castView(view, R.id.list_cycle, "field 'listCycle'");
        view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
        target.fab = finder.castView(view, R.id.fab, "field 'fab'");
        view = finder.findRequiredView(source, R.id.item_photo_id, "field 'itemPhotoId'");
        target.itemPhotoId = finder.castView(view, R.id.item_photo_id, "field 'itemPhotoId'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields on unbind drops the activity's references to its views once it is
        // torn down.
        target.listCycle = null;
        target.fab = null;
        target.itemPhotoId = null;
    }
}
