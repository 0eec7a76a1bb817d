/*
 * Stores the card block through its setters and gives it back under other names. The subtitle is
 * the description, the hint is the button title and the link URL is the button URL.
 */
package cn.com.zalrivik.venvy.catalog;

import java.util.List;

/**
 * The "cards" object of a card-collection dg: description, button and the card pictures.
 */
public final class CardDetail {
    private String description;
    private String btnUrl;
    private String btnTitle;
    private List<Resource> pics;

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }

    public final void setBtnTitle(String btnTitle) {
        this.btnTitle = btnTitle;
    }

    public final void setPics(List<Resource> pics) {
        this.pics = pics;
    }

    public final String getSubtitle() {
        return description;
    }

    public final String getHint() {
        return btnTitle;
    }

    public final String getLinkUrl() {
        return btnUrl;
    }

    /**
     * Returns the list passed to setPics itself, not a copy, so changes to it show here. It is
     * null if setPics was never called.
     */
    public final List<Resource> getImages() {
        return pics;
    }
}
