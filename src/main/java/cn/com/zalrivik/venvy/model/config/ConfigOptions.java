/*
 * A bean filled field by field through setters, one for each of the fourteen options. Of these,
 * only toMyApp, bubble, windmill and themeColor have getters, so the other ten can be stored but
 * not read back through this class.
 */
package cn.com.zalrivik.venvy.model.config;

/**
 * The player config: the overlay reads the theme colour, the link mode, the windmill and the
 * bubble switch; the rest is kept as the server sends it.
 */
public final class ConfigOptions {
    /**
     * Boolean options start false and int options start 0. An option whose setter is never called
     * therefore reads as off or zero.
     */
    private boolean toMyApp;
    private int skinSelect;
    private boolean autoplay;
    private boolean rightHand;
    private int jumpStep;
    private boolean bubble;
    private int tagFontSize;
    private boolean tagShow;
    private int tagDuration;
    private boolean tagTrack;
    private boolean windmill;
    /**
     * Null until setSite is called.
     */
    private String site;
    private int bigLogoPos;
    /**
     * Stored as the raw string given to setThemeColor, with no parsing or checking here. It is
     * null if never set.
     */
    private String themeColor;

    public final boolean isToMyApp() {
        return toMyApp;
    }

    public final void setToMyApp(boolean toMyApp) {
        this.toMyApp = toMyApp;
    }

    public final void setSkinSelect(int skinSelect) {
        this.skinSelect = skinSelect;
    }

    public final void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public final void setRightHand(boolean rightHand) {
        this.rightHand = rightHand;
    }

    public final void setJumpStep(int jumpStep) {
        this.jumpStep = jumpStep;
    }

    public final boolean isBubble() {
        return bubble;
    }

    public final void setBubble(boolean bubble) {
        this.bubble = bubble;
    }

    public final void setTagFontSize(int tagFontSize) {
        this.tagFontSize = tagFontSize;
    }

    public final void setTagShow(boolean tagShow) {
        this.tagShow = tagShow;
    }

    public final void setTagDuration(int tagDuration) {
        this.tagDuration = tagDuration;
    }

    public final void setTagTrack(boolean tagTrack) {
        this.tagTrack = tagTrack;
    }

    public final boolean isWindmill() {
        return windmill;
    }

    public final void setWindmill(boolean windmill) {
        this.windmill = windmill;
    }

    public final void setSite(String site) {
        this.site = site;
    }

    public final void setBigLogoPos(int bigLogoPos) {
        this.bigLogoPos = bigLogoPos;
    }

    public final String getThemeColor() {
        return themeColor;
    }

    public final void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }
}
