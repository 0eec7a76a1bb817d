/*
 * Connects RadioButtons to RadioGroupView as subtrees are attached or detached, then forwards each
 * event to an optional delegate. On add, each RadioButton in the new subtree gets the group's
 * shared checked listener, and on API 17 and later one without an id gets a generated id. On
 * removal, those listeners are cleared.
 */
package cn.com.zalrivik.venvy.view;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import java.util.Iterator;
import java.util.List;

final class RadioHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    final  RadioGroupView group;
    /**
     * Set through RadioGroupView.setOnHierarchyChangeListener; null means nothing is forwarded.
     */
    ViewGroup.OnHierarchyChangeListener delegate;

    private RadioHierarchyListener(RadioGroupView group) {
        this.group = group;
    }

    @SuppressLint("NewApi")
    public final void onChildViewAdded(View view, View view2) {
        // Acts only when the parent is the group itself; events for any other parent are just
        // forwarded.
        if (view == this.group) {
            List<RadioButton> radioButtons = this.group.findRadioButtons(view2);
            if (radioButtons != null && radioButtons.size() > 0) {
                Iterator<RadioButton> iterator = radioButtons.iterator();
                while (iterator.hasNext()) {
                    RadioButton radioButton = iterator.next();
                    // An id is needed because checkedId and uncheckById work by id; below API 17
                    // View.generateViewId does not exist, so such a button keeps NO_ID.
                    if (radioButton.getId() == View.NO_ID && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        radioButton.setId(View.generateViewId());
                    }
                    radioButton.setOnCheckedChangeListener(this.group.checkedListener);
                }
            }
        }
        if (this.delegate != null) {
            this.delegate.onChildViewAdded(view, view2);
        }
    }
    public final void onChildViewRemoved(View view, View view2) {
        if (view == this.group) {
            List<RadioButton> radioButtons = this.group.findRadioButtons(view2);
            if (radioButtons != null && radioButtons.size() > 0) {
                for (RadioButton radioButton : radioButtons) {
                    // With its listener cleared, a removed button can no longer change the group's
                    // checkedId.
                    radioButton.setOnCheckedChangeListener(null);
                }
            }
        }
        if (this.delegate != null) {
            this.delegate.onChildViewRemoved(view, view2);
        }
    }

    /**
     * The byte parameter is ignored; it only gives package code a way past the private
     * constructor.
     */
    RadioHierarchyListener(RadioGroupView group, byte b) {
        this(group);
    }
}
