/*
 * Holds a start time, an end time and a list of Item entries.
 */
package cn.com.zalrivik.venvy.triggers;

import cn.com.zalrivik.venvy.schema.Item;

import java.util.List;

public final class Timeline {
    /**
     * Times are kept as strings, so no format or order check is made; an end time before the start
     * time is stored as is.
     */
    private String startTime;
    private String endTime;
    private List<Item> items;
    public final List<Item> getItems() {
        return items;
    }

    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }


    public final void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public final String getStartTime() {
        return startTime;
    }


    public final String getEndTime() {
        return endTime;
    }

    public final void setItems(List<Item> items) {
        this.items = items;
    }
}
