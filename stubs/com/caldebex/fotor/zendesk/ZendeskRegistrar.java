// Stand-in for the Zendesk SDK's push registrar (a support service not on Maven Central): holds the context only.
package com.caldebex.fotor.zendesk;

import android.content.Context;

public class ZendeskRegistrar {
    private final Context context;

    public ZendeskRegistrar(Context context) {
        this.context = context;
    }
}
