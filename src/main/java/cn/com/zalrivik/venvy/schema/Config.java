/*
 * A single key and value pair of strings, set through two setters.
 */
package cn.com.zalrivik.venvy.schema;

public final class Config{

    private String key;
    private String value;
    public final void setKey(String key) {
        this.key = key;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
