/*
 * Handles a checked-state change on any grouped RadioButton: it unchecks the button recorded in
 * RadioGroupView, then records the changed button's id.
 */
package cn.com.zalrivik.venvy.view;

import android.widget.CompoundButton;

final class RadioCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RadioGroupView group;

    private RadioCheckListener(RadioGroupView group) {
        this.group = group;
    }

    RadioCheckListener(RadioGroupView group, byte b) {
        this(group);
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Unchecking the previous button calls this listener again; updating is true at that
        // point, so the nested call returns without touching checkedId.
        if (!this.group.updating) {
            this.group.updating = true;
            if (this.group.checkedId != -1) {
                this.group.uncheckById(this.group.checkedId);
            }
            this.group.updating = false;
            int id = compoundButton.getId();
            this.group.setCheckedId(id);
        }
    }
}
