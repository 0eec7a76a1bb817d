package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of ticket/select: the matches, areas and prices still open.
 */
public class SelectsBean {
    /**
     * Plain strings only; each list stays null when its key is missing.
     */
    private List<String> matches;
    private List<String> areas;
    private List<String> price;

    public List<String> getMatches() {
        return matches;
    }

    public List<String> getAreas() {
        return areas;
    }

    public List<String> getPrice() {
        return price;
    }
}
