/*
 * Holds the data for one episode as a mutable bean: text fields, image addresses, nested media,
 * settings and metadata objects, three lists, a playlist, and handler and binding objects. Every
 * field starts as null, or zero for duration, and changes only through its setter. There is no
 * constructor logic or validation, so callers fill the object field by field and readers must
 * allow for nulls. Lists and nested objects are kept by reference, so an object set here can be
 * shared with other holders and changed through them.
 */
package cn.com.zalrivik.venvy.catalog;

import cn.com.zalrivik.venvy.schema.Bindings;
import cn.com.zalrivik.venvy.schema.Collection;
import cn.com.zalrivik.venvy.schema.Handlers;
import cn.com.zalrivik.venvy.schema.Item;

import java.util.List;

public final class Episode {
    private Media media;
    private String title;
    private String code;
    private String subtitle;
    private String summary;
    private String imageUrl;
    private String thumbnail;
    private String backgroundUrl;
    private String iconUrl;
    private CardDetail metadata;
    private Settings settings;
    /**
     * Entries of the same Item type held by the playlist Collection and by a trigger Timeline,
     * stored exactly as passed with no copy.
     */
    private List<Item> clips;
    /**
     * Plain int with no unit enforced here; it reads as 0 until setDuration is called, and any
     * value, negative included, is accepted.
     */
    private int duration;
    private List<Resource> resources;
    private List<AdLink> tracks;
    private Position position;

    /**
     * Its items share the Item type with clips, but the two lists are set separately and nothing
     * here keeps them in step.
     */
    private Collection playlist;
    private Handlers handlers;
    private Bindings bindings;

    public final Media getMedia() {
        return media;
    }


    public final List<Item> getClips() {
        return clips;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getCode() {
        return code;
    }

    public final void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public final List<AdLink> getTracks() {
        return tracks;
    }

    public final void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public final List<Resource> getResources() {
        return resources;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final int getDuration() {
        return duration;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final Settings getSettings() {
        return settings;
    }


    public final CardDetail getMetadata() {
        return metadata;
    }

    public final Collection getPlaylist() {
        return playlist;
    }

    public final void setMetadata(CardDetail metadata) {
        this.metadata = metadata;
    }

    public final void setSettings(Settings settings) {
        this.settings = settings;
    }

    public final void setMedia(Media media) {
        this.media = media;
    }

    public final void setPosition(Position position) {
        this.position = position;
    }


    public final void setHandlers(Handlers handlers) {
        this.handlers = handlers;
    }

    public final void setPlaylist(Collection playlist) {
        this.playlist = playlist;
    }

    public final void setBindings(Bindings bindings) {
        this.bindings = bindings;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it appear through
     * getClips; a null list is stored as is.
     */
    public final void setClips(List<Item> clips) {
        this.clips = clips;
    }

    public final void setTracks(List<AdLink> tracks) {
        this.tracks = tracks;
    }

    public final void setResources(List<Resource> resources) {
        this.resources = resources;
    }

    public final String getTitle() {
        return title;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getSummary() {
        return summary;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getThumbnail() {
        return thumbnail;
    }

    public final String getBackgroundUrl() {
        return backgroundUrl;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

}
