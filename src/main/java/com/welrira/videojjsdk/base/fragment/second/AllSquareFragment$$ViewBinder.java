/*
 * Binds five views from the fragment's inflated layout into its fields and wires three of them to
 * its OnClick handler. bind looks up each id with findRequiredView, casts it to the field's type
 * with castView and stores it. For the three clickable views, it then attaches a debouncing
 * listener that forwards to target.OnClick. unbind sets the same five fields back to null.
 */
package com.welrira.videojjsdk.base.fragment.second;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.view.xlistview.XListView;

public class AllSquareFragment$$ViewBinder<T extends AllSquareFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.xlist_xiu, "field 'xlistXiu'");
		target.xlistXiu = finder.castView(view, R.id.xlist_xiu, "field 'xlistXiu'");
		view = finder.findRequiredView(source, R.id.lin_guangchangxiu, "field 'linGuangchangxiu'");
		target.linGuangchangxiu = finder.castView(view, R.id.lin_guangchangxiu, "field 'linGuangchangxiu'");
		// This view both fills a field and gets a click handler, so the description string names
		// the field and the method for the lookup's error message.
		view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'OnClick'");
		target.fab = finder.castView(view, R.id.fab, "field 'fab'");
		// ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before calling
		// doClick, so OnClick is not run twice for one double tap.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.img_write, "field 'imgWrite' and method 'OnClick'");
		target.imgWrite = finder.castView(view, R.id.img_write, "field 'imgWrite'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.img_top, "field 'imgTop' and method 'OnClick'");
		target.imgTop = finder.castView(view, R.id.img_top, "field 'imgTop'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.xlistXiu = null;
		target.linGuangchangxiu = null;
		target.fab = null;
		target.imgWrite = null;
		target.imgTop = null;
	}
}
