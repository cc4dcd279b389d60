package com.tradplus.ads;

import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail;

/**
 * EventBus event posted when an AI creative has been refreshed (e.g. its generation finished), so
 * galleries and lists showing the same task update their copy.
 */
public final class AiCreativeRefreshEvent {
    private final AiGeneratorCreativeDetail detail;

    public AiCreativeRefreshEvent(AiGeneratorCreativeDetail detail) {
        this.detail = detail;
    }

    /** The refreshed creative. */
    public AiGeneratorCreativeDetail getDetail() {
        return detail;
    }
}
