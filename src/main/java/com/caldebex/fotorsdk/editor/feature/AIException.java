/*
 * An ApiException that also carries a local code next to the code and message passed to its
 * parent.
 */
package com.caldebex.fotorsdk.editor.feature;

import com.caldebex.fotorsdk.api.ApiException;
import kotlin.jvm.internal.Intrinsics;

public final class AIException extends ApiException {
    private final String localCode;

    public AIException(String localCode, String code, String message) {
        super(code, message);
        // The Kotlin null checks run after super has already received code and message.
        Intrinsics.checkNotNullParameter(localCode, "localCode");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(message, "message");
        this.localCode = localCode;
    }

    public final String getLocalCode() {
        return localCode;
    }
}
