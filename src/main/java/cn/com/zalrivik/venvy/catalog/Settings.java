/*
 * Carries text display settings: font family, font size, a name and a text colour, all as strings.
 */
package cn.com.zalrivik.venvy.catalog;

public final class Settings {
    private String fontFamily;
    /**
     * Size is a string, so no unit or number format is checked; the value is returned exactly as
     * set.
     */
    private String fontSize;
    private String name;
    private String textColor;


    public final void setName(String name) {
        this.name = name;
    }

    public final String getFontFamily() {
        return fontFamily;
    }

    public final String getFontSize() {
        return fontSize;
    }

    public final void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public final void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public final void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }
}
