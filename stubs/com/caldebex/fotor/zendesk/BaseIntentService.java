// Stand-in for the Zendesk SDK's push registration service (a support service not on Maven Central): registers nothing with Zendesk.
package com.caldebex.fotor.zendesk;

import androidx.core.app.JobIntentService;

public abstract class BaseIntentService extends JobIntentService {

    /** Would register the push identifier with Zendesk; no Zendesk service is reached here. */
    protected void handleRegistration(ZendeskRegistrar registrar, String pushIdentifier, boolean forceRefresh) {
    }
}
