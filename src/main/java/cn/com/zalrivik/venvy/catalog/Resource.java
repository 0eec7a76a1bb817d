/*
 * Pairs a resource address and code with an inbound and an outbound tracking object, the same two
 * types that Bindings and Handlers hold as primary and secondary targets.
 */
package cn.com.zalrivik.venvy.catalog;

import cn.com.zalrivik.venvy.schema.AdmasterTrack;
import cn.com.zalrivik.venvy.schema.MiaozhenTrack;

public final class Resource {
    private String url;
    private String code;
    /**
     * Inbound has the type Bindings uses for its primary target, and outbound the type of its
     * secondary.
     */
    private AdmasterTrack inbound;
    private MiaozhenTrack outbound;

    public final AdmasterTrack getInbound() {
        return inbound;
    }

    public final MiaozhenTrack getOutbound() {
        return outbound;
    }

    public final void setInbound(AdmasterTrack inbound) {
        this.inbound = inbound;
    }

    public final void setOutbound(MiaozhenTrack outbound) {
        this.outbound = outbound;
    }

    public final String getUrl() {
        return url;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setUrl(String url) {
        this.url = url;
    }


}
