/*
 * Fills in the next action of an ApiException whose code ResponseCodes marks as a limit code,
 * preferring the action sent in the response data and falling back to one built from the local
 * subscription state. parseAction writes the result into the exception's public action field, so
 * callers read it there afterwards.
 */
package com.caldebex.fotorsdk.utils;

import android.util.Log;

import com.caldebex.fotorsdk.api.ApiException;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.api.pojo.ApiLimitNextAction;
import com.caldebex.fotorsdk.api.pojo.ApiLimitedResp;
import com.caldebex.fotorsdk.paid.GsonProvider;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import kotlin.jvm.internal.Intrinsics;

public final class ApiExceptionHelper {

    public static final ApiExceptionHelper INSTANCE = new ApiExceptionHelper();

    private ApiExceptionHelper() {
    }

    public static final boolean isLimitException(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        return ResponseCodes.isCode515(code)
                || ResponseCodes.isCode510(code);
    }

    public final void parseAction(ApiException e) {
        Intrinsics.checkNotNullParameter(e, "e");
        String code = e.getCode();
        Intrinsics.checkNotNullExpressionValue(code, "getCode(...)");
        if (!isLimitException(code)) {
            return;
        }
        try {
            // The error data is parsed as JSON into ApiLimitedResp; a parse failure is logged and
            // leaves action as it was before the call.
            ApiLimitedResp resp = GsonProvider.getGson().fromJson(e.getData(),
                    ApiLimitedResp.class);
            e.action = resp == null ? null : resp.getNextAction();
        } catch (Exception exception) {
            Log.e(INSTANCE.getClass().getSimpleName(), "parseAction: ", exception);
        }
        ApiLimitNextAction action = e.action;
        // Returns early only when the action has a non-empty type; a null action, a null type or
        // an empty type all fall through to the fallback.
        if (!((action == null ? null : action.getType()) == null
                || (action == null ? null : action.getType().length()) == 0)) {
            return;
        }
        // Fall back to a locally built action when the response carries none
        e.action = ApiLimitNextAction.Companion.create(SubscriptionManager.getInstance().isProUser(),
                SubscriptionManager.getInstance().shouldClearDiscount());
    }
}
