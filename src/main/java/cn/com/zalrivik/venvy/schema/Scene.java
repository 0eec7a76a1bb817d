/*
 * Describes one scene as a mutable bean: identifying strings, display text and images, an enabled
 * flag, priority and count numbers, and a list of Bounds plus a separate primary Bounds. It also
 * links to an Episode, an Option, a Link, an Info, and Bindings and Handlers objects. Trigger
 * holds a Scene as its target. All fields start null, false or zero, and the setters store values,
 * lists and nested objects included, by reference and without checks, so callers must fill
 * whatever readers need before use.
 */
package cn.com.zalrivik.venvy.schema;

import cn.com.zalrivik.venvy.catalog.Episode;

import java.util.List;

public final class Scene {
    private String code;
    private String source;
    private String url;
    private boolean enabled;
    private Bindings bindings;
    private String title;
    /**
     * Stored as passed, so getBounds returns the same list and changes by either side are shared;
     * it is kept apart from primaryBounds.
     */
    private List<Bounds> bounds;
    private String style;
    private String caption;
    /**
     * Plain int with no range check; it reads 0 until set, which cannot be told apart from an
     * explicit 0.
     */
    private int priority;
    private String header;
    private String tagline;
    private String thumbnail;
    private String background;
    private String icon;
    private String color;
    /**
     * Like priority, it defaults to 0 and accepts any int, negative included.
     */
    private int count;
    private String badge;
    private Option option;
    private String label;
    /**
     * Links the scene to an Episode, which holds Bindings and Handlers of its own, separate from
     * this scene's.
     */
    private Episode episode;
    private Link link;
    private Handlers handlers;
    private Info info;
    private String version;
    private String footer;
    /**
     * Independent of the bounds list: setPrimaryBounds neither adds it to that list nor checks
     * that it is already there.
     */
    private Bounds primaryBounds;

    public final String getCode() {
        return code;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final void setInfo(Info info) {
        this.info = info;
    }

    public final void setLink(Link link) {
        this.link = link;
    }

    public final void setHandlers(Handlers handlers) {
        this.handlers = handlers;
    }

    public final void setPrimaryBounds(Bounds primaryBounds) {
        this.primaryBounds = primaryBounds;
    }

    public final void setOption(Option option) {
        this.option = option;
    }

    public final void setBindings(Bindings bindings) {
        this.bindings = bindings;
    }

    public final void setFooter(String footer) {
        this.footer = footer;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public final String getFooter() {
        return footer;
    }

    public final void setHeader(String header) {
        this.header = header;
    }

    public final Bindings getBindings() {
        return bindings;
    }

    public final void setBadge(String badge) {
        this.badge = badge;
    }

    public final int getCount() {
        return count;
    }

    public final void setCaption(String caption) {
        this.caption = caption;
    }

    public final String getUrl() {
        return url;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final Option getOption() {
        return option;
    }

    public final Episode getEpisode() {
        return episode;
    }

    public final List<Bounds> getBounds() {
        return bounds;
    }

    public final Bounds getPrimaryBounds() {
        return primaryBounds;
    }

    public final String getHeader() {
        return header;
    }

    public final int getPriority() {
        return priority;
    }

    public final String getLabel() {
        return label;
    }

    public final void setEpisode(Episode episode) {
        this.episode = episode;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setBounds(List<Bounds> bounds) {
        this.bounds = bounds;
    }

    public final String getTitle() {
        return title;
    }


    /**
     * Returns false until setEnabled(true) is called.
     */
    public final boolean getEnabled() {
        return enabled;
    }

    public final void setStyle(String style) {
        this.style = style;
    }


    public final void setCode(String code) {
        this.code = code;
    }

    public final void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }


    public final void setBackground(String background) {
        this.background = background;
    }


    public final void setIcon(String icon) {
        this.icon = icon;
    }


    public final void setColor(String color) {
        this.color = color;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
