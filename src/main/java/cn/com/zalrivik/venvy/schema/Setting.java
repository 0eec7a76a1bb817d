/*
 * Holds one setting as key, value and unit strings with an enabled flag; only the key can be read
 * back.
 */
package cn.com.zalrivik.venvy.schema;

public final class Setting{
    private String key;
    private String value;
    private String unit;
    /**
     * Defaults to false until setEnabled is called.
     */
    private boolean enabled;
    public final void setKey(String key) {
        this.key = key;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }

    public final String getKey() {
        return key;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
