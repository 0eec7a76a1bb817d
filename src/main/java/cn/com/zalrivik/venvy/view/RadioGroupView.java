/*
 * A vertical LinearLayout that coordinates RadioButtons anywhere in its subtree, not only direct
 * children, so that checking one unchecks the one last recorded in checkedId. The constructor
 * installs RadioHierarchyListener, which gives each RadioButton in an added subtree the shared
 * RadioCheckListener and removes it when the subtree leaves. The updating flag is raised while the
 * old button is unchecked, so the listener ignores that nested callback. addView also scans
 * incoming subtrees, so a button that arrives already checked becomes the selection.
 */
package cn.com.zalrivik.venvy.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RadioGroupView extends LinearLayout {

    /**
     * Reports this class's name to accessibility services instead of LinearLayout's.
     */
    @SuppressLint("NewApi")
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo event) {
        super.onInitializeAccessibilityNodeInfo(event);
        event.setClassName((CharSequence)RadioGroupView.class.getName());
    }

    /**
     * Same class-name override for accessibility events.
     */
    @SuppressLint("NewApi")
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName((CharSequence)RadioGroupView.class.getName());
    }

    private RadioGroupTarget checkedTarget;
    /**
     * Id of the last checked button; -1, the value of View.NO_ID, means nothing is recorded and
     * uncheckById is skipped.
     */
    int checkedId;
    /**
     * True while the group itself unchecks a button; RadioCheckListener ignores callbacks fired in
     * that window.
     */
    boolean updating;
    /**
     * One listener shared by every RadioButton in the subtree.
     */
    CompoundButton.OnCheckedChangeListener checkedListener;
    private RadioHierarchyListener hierarchyListener;

    public  RadioGroupView(Context context) {
        super(context);
        this.checkedId = -1;
        this.updating = false;
        this.setOrientation(LinearLayout.VERTICAL);
        this.checkedListener = (CompoundButton.OnCheckedChangeListener)new RadioCheckListener(this, (byte)0);
        this.hierarchyListener = new RadioHierarchyListener(this, (byte)0);
        // The superclass method is called directly because this class's override only sets the
        // delegate and would never install the listener.
        super.setOnHierarchyChangeListener((ViewGroup.OnHierarchyChangeListener)this.hierarchyListener);
    }

    /**
     * Collects RadioButtons recursively: the view itself if it is one, otherwise every descendant,
     * depth-first in child order. A view that is neither gives an empty list, never null.
     */
    final List<RadioButton> findRadioButtons(View view) {
        RadioGroupView radioGroupView = this;
        List<RadioButton> radioButtonList = new ArrayList<RadioButton>();
        if (view instanceof RadioButton) {
            radioButtonList.add((RadioButton) view);
        } else if (view instanceof ViewGroup) {
            final int childCount;
            int index = 0;
            childCount = ((ViewGroup)view).getChildCount();
            while (index < childCount) {
                radioButtonList.addAll(radioGroupView.findRadioButtons(((ViewGroup)view).getChildAt(index)));
                ++index;
            }
        }
        return radioButtonList;
    }
    /**
     * Records the id as the current selection; RadioCheckListener and addView call it after
     * unchecking the previous button.
     */
    final void setCheckedId(int checkedId) {
        this.checkedId = checkedId;
        if (this.checkedTarget != null) {
            RadioGroupTarget radioGroupTarget = this.checkedTarget;
            int checkedIdValue = this.checkedId;

        }
    }

    /**
     * Looks the id up among this view's descendants and unchecks it only if it is a RadioButton;
     * an id that is not found, or that names another view type, is ignored.
     */
    final void uncheckById(int id) {
        View view = this.findViewById(id);
        if (view != null && view instanceof RadioButton) {
            ((RadioButton) view).setChecked(false);
        }
    }

    /**
     * Runs before super.addView, so a RadioButton already checked in the incoming subtree becomes
     * the selection; if several are checked, the last in findRadioButtons order ends up in
     * checkedId.
     */
    public void addView(View view, int index, android.view.ViewGroup.LayoutParams params) {
        List<RadioButton> radioButtons = this.findRadioButtons(view);
        if (radioButtons != null && radioButtons.size() > 0) {
            Iterator<RadioButton> iterator = radioButtons.iterator();
            while (iterator.hasNext()) {
                RadioButton radioButton = iterator.next();
                if (radioButton.isChecked()) {
                    // updating is true only around uncheckById, so the listener skips the callback
                    // that unchecking fires.
                    this.updating = true;
                    if (this.checkedId != -1) {
                        this.uncheckById(this.checkedId);
                    }
                    this.updating = false;
                    this.setCheckedId(radioButton.getId());
                }
            }
        }
        super.addView(view, index, params);
    }

    /**
     * Children must carry RadioGroupLayoutParams; when a child's params fail this check, ViewGroup
     * passes them to generateLayoutParams(LayoutParams).
     */
    protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams layoutParams) {
        return layoutParams instanceof RadioGroupLayoutParams;
    }

    /**
     * Used when a child is added without params: both dimensions are WRAP_CONTENT.
     */
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new RadioGroupLayoutParams();
    }

    public android.widget.LinearLayout.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        return new RadioGroupLayoutParams(this.getContext(), attributeSet);
    }



    /**
     * Stores the caller's listener as the delegate that RadioHierarchyListener calls after its own
     * work; null stops forwarding but keeps the internal listener in place.
     */
    public void setOnHierarchyChangeListener(android.view.ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener) {
        this.hierarchyListener.delegate = onHierarchyChangeListener;
    }
}
