/*
 * Holds a primary and a secondary tracking target of the same two types as Bindings, but exposes
 * setters alone.
 */
package cn.com.zalrivik.venvy.schema;

public final class Handlers {
    private AdmasterTrack primaryTarget;
    private MiaozhenTrack secondaryTarget;

    public final void setPrimaryTarget(AdmasterTrack primaryTarget) {
        this.primaryTarget = primaryTarget;
    }

    public final void setSecondaryTarget(MiaozhenTrack secondaryTarget) {
        this.secondaryTarget = secondaryTarget;
    }


}
