package com.welrira.videojjsdk.base.fragment.first.event;

/**
 * EventBus message from the news pages: "0"/"1" (hot page) and "2"/"3" (news page) show or hide
 * the title bar background.
 */
public class FirstEvent {
    /**
     * One of the four codes listed above; the class itself does not check it.
     */
    private String msg;

    public FirstEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
