/*
 * Holds one chat bubble, filled through setters. Readers get the player time as text, the title,
 * an avatar drawable id and an enabled flag.
 */
package cn.com.zalrivik.venvy.segments;

/**
 * One chat bubble: its player time (ms, as text), its text and the avatar drawn beside it.
 */
public final class ChatTagInfo {
    /**
     * Kept as text milliseconds, so it has to be parsed before it is compared with a player
     * position.
     */
    private String time;
    private String title;
    private String style;
    private String code;
    private String thumbnail;
    private String background;
    private String icon;
    private String color;
    /**
     * Android drawable id, stored through setAvatar and read through getIconResId.
     */
    private int iconResId;
    /**
     * False until set; stopChat sets it to false on every bubble that has been shown.
     */
    private boolean enabled;

    public final String getTime() {
        return time;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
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

    public final int getIconResId() {
        return iconResId;
    }

    public final void setAvatar(int iconResId) {
        this.iconResId = iconResId;
    }

    public final boolean getEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
