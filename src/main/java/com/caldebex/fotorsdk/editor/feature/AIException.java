package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.api.ApiException;
import com.tradplus.ads.wi2;

public final class AIException extends ApiException {
    private final String localCode;

    /**
     * Keeps a local error code next to the API code and message handed to ApiException.
     */
    public AIException(String localCode, String code, String message) {
        wi2.h(localCode, "localCode");
        wi2.h(code, "code");
        wi2.h(message, "message");
        super(code, message);
        this.localCode = localCode;
    }

    public final String getLocalCode() {
        return localCode;
    }
}
