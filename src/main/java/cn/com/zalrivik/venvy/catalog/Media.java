/*
 * Describes a media item: a list of sources, poster and icon images, text details such as author,
 * category, rating and publisher, and live and featured flags. Fields are set one at a time
 * through setters and start as null or false.
 */
package cn.com.zalrivik.venvy.catalog;

import java.util.List;

public final class Media {
    /**
     * Each Source carries its own code, MIME type and address; the list is stored by reference, so
     * sharing it shares its changes.
     */
    private List<Source> sources;
    private String poster;
    private String icon;
    private String author;
    private String description;
    private String category;
    private String rating;
    private String publisher;
    private boolean live;
    private boolean featured;
    public final void setDescription(String description) {
        this.description = description;
    }
    public final void setRating(String rating) {
        this.rating = rating;
    }
    public final void setCategory(String category) {
        this.category = category;
    }
    public final void setAuthor(String author) {
        this.author = author;
    }
    public final void setPublisher(String publisher) {
        this.publisher = publisher;
    }
    public final String getDescription() {
        return description;
    }
    public final void setPoster(String poster) {
        this.poster = poster;
    }
    public final String getRating() {
        return rating;
    }
    public final void setIcon(String icon) {
        this.icon = icon;
    }
    public final String getCategory() {
        return category;
    }
    public final String getAuthor() {
        return author;
    }
    public final String getPublisher() {
        return publisher;
    }
    public final String getPoster() {
        return poster;
    }
    public final String getIcon() {
        return icon;
    }

    /**
     * Null is accepted and stored, and getSources then returns null rather than an empty list.
     */
    public final void setSources(List<Source> sources) {
        this.sources = sources;
    }

    public final void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public final void setLive(boolean live) {
        this.live = live;
    }

    public final List<Source> getSources() {
        return sources;
    }
}
