/*
 * Holds a code and a value string.
 */
package cn.com.zalrivik.venvy.schema;

public final class Option{
    private String code;
    private String value;
    public final void setCode(String code) {
        this.code = code;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns the value field, the same string passed to setValue.
     */
    public final String getImageUrl() {
        return value;
    }
}
