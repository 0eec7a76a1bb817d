/*
 * Pairs a type string with a target Scene; the target is stored by reference and can be read back,
 * while the type can only be set.
 */
package cn.com.zalrivik.venvy.triggers;

import cn.com.zalrivik.venvy.schema.Scene;

public final class Trigger {
    private String type;
    private Scene target;

    public final void setType(String type) {
        this.type = type;
    }

    public final Scene getTarget() {
        return target;
    }

    public final void setTarget(Scene target) {
        this.target = target;
    }
}
