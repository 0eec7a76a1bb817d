package cn.com.zalrivik.venvy.catalog;

/**
 * The "user" object of a dg; only its id is kept.
 */
public final class Position {
    private String code;

    /**
     * Stores the id of the "user" object. Nothing here reads it back.
     */
    public final void setCode(String code) {
        this.code = code;
    }
}
