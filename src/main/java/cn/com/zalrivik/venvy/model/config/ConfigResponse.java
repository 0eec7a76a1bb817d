/*
 * Only msg can be read back. status is stored by its setter but has no getter, so the options are
 * reached through getMsg().getConfig(), and either step may return null.
 */
package cn.com.zalrivik.venvy.model.config;

/**
 * Answer of the theme/config request.
 */
public final class ConfigResponse {
    private int status;
    private ConfigDetail msg;

    public final void setStatus(int status) {
        this.status = status;
    }

    public final ConfigDetail getMsg() {
        return msg;
    }

    public final void setMsg(ConfigDetail msg) {
        this.msg = msg;
    }
}
