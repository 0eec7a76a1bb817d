/*
 * Event object carrying, in one public field, the SupportFragment to start.
 */
package com.welrira.videojjsdk.base.event;

import me.yokeyword.fragmentation.SupportFragment;

public class StartBrotherEvent {
    public SupportFragment targetFragment;
    public StartBrotherEvent(SupportFragment targetFragment ) {
        this.targetFragment = targetFragment;
    }
}
