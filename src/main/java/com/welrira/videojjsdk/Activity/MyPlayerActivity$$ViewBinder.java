/*
 * Binds the view with id live_lin into MyPlayerActivity's liveLin field through ButterKnife's
 * finder, failing when the view is absent. Unbind clears the field again.
 */
package com.welrira.videojjsdk.Activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welrira.videojjsdk.R;

public class MyPlayerActivity$$ViewBinder<T extends MyPlayerActivity> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view =finder.findRequiredView(source,R.id.live_lin,"field 'liveLin'");
        target.liveLin = finder.castView(view,R.id.live_lin,"field 'liveLin'");

    }

    @Override
    public void unbind(T target) {

        target.liveLin =null;
    }
}
