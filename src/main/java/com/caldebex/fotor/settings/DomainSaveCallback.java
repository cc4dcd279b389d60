package com.caldebex.fotor.settings;

import com.caldebex.fotorsdk.account.Session;
import com.tradplus.ads.LoginGuard;
import com.tradplus.ads.FotorApi;

/**
 * Runs the save once LoginGuard.runWhenLoggedIn calls back with code 1102. The progress dialog is shown before the
 * request is built.
 */
class DomainSaveCallback implements LoginGuard.LoginTask {

    final PxBeeDomainActivity activity;
    final String uriStr;

    DomainSaveCallback(PxBeeDomainActivity activity, String uriStr) {
        this.activity = activity;
        this.uriStr = uriStr;
    }

    @Override
    public void run() {
        activity.getProgressDialog().showProgressCancelable(false);
        final String accessToken = Session.tryToGetAccessToken();
        // The request is stored on the activity so that onDestroy can cancel it.
        activity.setSaveDomainRequest( FotorApi.checkUniqueUri(
                activity,
                uriStr, accessToken,
                new DomainSaveListener(this, accessToken)));
    }
}
