/*
 * Holds a primary and a secondary tracking target of two different types, each readable through
 * its getter; Episode and Scene each keep one Bindings. The secondary field is declared after its
 * getter, which Java allows.
 */
package cn.com.zalrivik.venvy.schema;

public final class Bindings {
    private AdmasterTrack primaryTarget;

    public final AdmasterTrack getPrimaryTarget() {
        return primaryTarget;
    }

    public final MiaozhenTrack getSecondaryTarget() {
        return secondaryTarget;
    }

    private MiaozhenTrack secondaryTarget;

    public final void setPrimaryTarget(AdmasterTrack primaryTarget) {
        this.primaryTarget = primaryTarget;
    }

    public final void setSecondaryTarget(MiaozhenTrack secondaryTarget) {
        this.secondaryTarget = secondaryTarget;
    }
}
