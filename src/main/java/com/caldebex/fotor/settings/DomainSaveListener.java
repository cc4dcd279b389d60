/*
 * Handles the reply to a save request for a unique URI. It is built by DomainSaveCallback, which
 * keeps the activity and the typed URI, and it gets the access token that was used for the
 * request. Either reply first dismisses the progress dialog and clears the activity's stored save
 * request. A success then shows the share fragment, and a failure is routed by response code.
 */
package com.caldebex.fotor.settings;

import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotor.api.SimpleModel;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.account.utils.AccountNavigator;

class DomainSaveListener implements ApiRequests.ResponseCallback<SimpleModel> {

    /**
     * The token sent with the request, so an expired-login redirect can pass the same one on.
     */
    final String accessToken;
    /**
     * Gives access to the host activity and the URI that was submitted.
     */
    final DomainSaveCallback callback;

    DomainSaveListener(DomainSaveCallback callback, String accessToken) {
        this.callback = callback;
        this.accessToken = accessToken;
    }

    @Override
    public void onSuccessed(SimpleModel simpleModel) {
        // The reply is dropped unless the activity is between onResume and onPause, so nothing
        // below touches a paused activity.
        if (!callback.activity.isActive()) {
            return;
        }
        callback.activity.getProgressDialog().dismissProgress();
        // Clearing the field means onDestroy no longer has a request to cancel.
        callback.activity.setSaveDomainRequest(null);
        // The share fragment takes the loaded domain name as its prefix when there is one, or else
        // the fixed prefix also used by SetPxBeeDomainFragment.
        if (callback.activity.getDomainInfo() != null) {
            callback.activity.showShareDomainFragment(callback.activity.getDomainInfo().getDomainName(),
                    callback.uriStr);
        } else {
            callback.activity.showShareDomainFragment("https://www.portfolio.example/photographer/", callback.uriStr);
        }
    }

    @Override
    public void onFailure(final String errorMsg) {
        if (!callback.activity.isActive()) {
            return;
        }
        callback.activity.getProgressDialog().dismissProgress();
        callback.activity.setSaveDomainRequest(null);
        // Expired login goes to AccountNavigator.loginWithAccount with code 1102. Codes 109, 101 and 114 map to specific
        // messages, and anything else shows the raw error text.
        if (ResponseCodes.isLoginExpired(errorMsg)) {
            AccountNavigator.loginWithAccount(callback.activity,
                    1102, accessToken);
        } else if (ResponseCodes.isCode109(errorMsg)) {
            AccountAlertUtils.showToast(callback.activity,
                    R.string.account_personal_pxbee_domain_format_limit);
        } else if (ResponseCodes.isCode101(errorMsg)) {
            AccountAlertUtils.showToast(callback.activity,
                    R.string.account_personal_pxbee_domain_required);
        } else if (ResponseCodes.isCode114(errorMsg)) {
            AccountAlertUtils.showAlertDialog(callback.activity,
                    callback.activity.getSupportFragmentManager(),
                    callback.activity.getString(
                            R.string.account_personal_pxbee_domain_is_exist),
                    callback.activity.getString(R.string.account_personal_pxbee_domain_exist_confirm),
                    null, null);
        } else {
            AccountAlertUtils.showErrorToast(callback.activity, errorMsg);
        }
    }
}
