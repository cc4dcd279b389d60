/*
 * Wraps a validated ad session and forwards impression and loaded events to it. fromAdSession
 * checks the session, builds the wrapper, and attaches it to the session's state publisher. Each
 * event method repeats its checks before acting.
 */
package com.tradplus.ads;

public final class OmidAdSessionWrapper {
    private final AdSessionImpl adSession;

    private OmidAdSessionWrapper(AdSessionImpl adSessionImpl) {
        this.adSession = adSessionImpl;
    }

    public static OmidAdSessionWrapper fromAdSession(x7 adSession) {
        // Casting null succeeds, so a null session still reaches checkNotNull.
        AdSessionImpl adSessionImpl = (AdSessionImpl) adSession;
        OmidValidator.checkNotNull(adSession, "AdSession is null");
        OmidValidator.checkCanCreateEvents(adSessionImpl);
        OmidValidator.checkActive(adSessionImpl);

        OmidAdSessionWrapper omidAdSessionWrapper
                = new OmidAdSessionWrapper(adSessionImpl);
        adSessionImpl.getStatePublisher().attach(omidAdSessionWrapper);

        return omidAdSessionWrapper;
    }

    public void endSession() {
        OmidValidator.checkActive(adSession);
        OmidValidator.checkEventsAllowed(adSession);

        // A session that fails to start stays unstarted, so the check below records no impression.
        if (!adSession.isStarted()) {
            try {
                adSession.start();
            } catch (Exception exception) {
                // a failed start is ignored
            }
        }

        if (adSession.isStarted()) {
            adSession.recordImpression();
        }
    }

    public void sendVastProperties(ou5 vastProperties) {
        OmidValidator.checkNotNull(vastProperties, "VastProperties is null");
        OmidValidator.checkCanSendLoaded(adSession);
        OmidValidator.checkEventsAllowed(adSession);

        adSession.sendLoadedEvent(vastProperties.a());
    }
}
