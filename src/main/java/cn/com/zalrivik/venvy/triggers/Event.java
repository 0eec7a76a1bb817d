/*
 * Pairs a type string with a Timeline; the timeline can be read back, while the type can only be
 * set.
 */
package cn.com.zalrivik.venvy.triggers;

public final class Event {
    private String type;
    private Timeline timeline;

    public final void setType(String type) {
        this.type = type;
    }

    public final Timeline getTimeline() {
        return timeline;
    }

    public final void setTimeline(Timeline timeline) {
        this.timeline = timeline;
    }
}
