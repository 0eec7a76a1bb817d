/*
 * Groups a list of Item entries under a label and one Config key and value pair; only the item
 * list can be read back.
 */
package cn.com.zalrivik.venvy.schema;

import java.util.List;

public final class Collection {
    private String label;
    private Config config;
    private List<Item> items;
    public final List<Item> getItems() {
        return items;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setConfig(Config config) {
        this.config = config;
    }

    public final void setItems(List<Item> items) {
        this.items = items;
    }
}
