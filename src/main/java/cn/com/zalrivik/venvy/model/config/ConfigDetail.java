/*
 * Holds the ConfigOptions carried as a ConfigResponse's msg. It is null until set.
 */
package cn.com.zalrivik.venvy.model.config;

public final class ConfigDetail {
    private ConfigOptions config;

    public final ConfigOptions getConfig() {
        return config;
    }

    public final void setConfig(ConfigOptions config) {
        this.config = config;
    }
}
