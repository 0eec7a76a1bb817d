/*
 * Describes a placed rectangle with position, size, scale and angle as doubles, plus a code, a
 * label and text hints. It is Serializable and declares no serialVersionUID, so one is computed
 * from the class shape, and adding or removing fields makes earlier serialized copies unreadable.
 */
package cn.com.zalrivik.venvy.schema;

import java.io.Serializable;

public final class Bounds implements Serializable{

    private String code;
    private String label;
    /**
     * Coordinates and sizes carry no unit or range check; any double, including a negative value
     * or NaN, is stored.
     */
    private double x;
    private double y;
    private double width;
    private double height;
    private double scale;
    private double angle;
    /**
     * Defaults to false as a boolean field, and hide also writes false.
     */
    private boolean visible;
    private String tooltip;
    private String hint;
    private String subtitle;

    public final double getX() {
        return x;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final double getY() {
        return y;
    }

    public final void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public final void setX(double x) {
        this.x = x;
    }

    public final double getWidth() {
        return width;
    }

    public final void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * Only writes the flag; position, size and the other fields keep their values.
     */
    public final void hide() {
        this.visible = false;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final double getHeight() {
        return height;
    }

    public final double getScale() {
        return scale;
    }

    public final double getAngle() {
        return angle;
    }

    public final String getLabel() {
        return label;
    }

    public final void setY(double y) {
        this.y = y;
    }

    public final void setWidth(double width) {
        this.width = width;
    }

    public final void setHeight(double height) {
        this.height = height;
    }

    public final void setScale(double scale) {
        this.scale = scale;
    }

    public final void setAngle(double angle) {
        this.angle = angle;
    }

    public final void setCode(String code) {
        this.code = code;
    }
}
