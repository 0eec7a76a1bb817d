/*
 * Event object carrying a selected tab position as a public int.
 */
package com.welrira.videojjsdk.base.event;

public class TabSelectedEvent {
    public int position;
    public TabSelectedEvent(int position) {
        this.position = position;
    }
}
