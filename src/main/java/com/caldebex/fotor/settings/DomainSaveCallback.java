package com.caldebex.fotor.settings;

import com.caldebex.fotorsdk.account.Session;
import com.tradplus.ads.fv4;
import com.tradplus.ads.FotorApi;

/**
 * Runs the save once fv4.c calls back with code 1102. The progress dialog is shown before the
 * request is built.
 */
class DomainSaveCallback implements fv4.d {

    final PxBeeDomainActivity activity;
    final String uriStr;

    DomainSaveCallback(PxBeeDomainActivity activity, String uriStr) {
        this.activity = activity;
        this.uriStr = uriStr;
    }

    @Override
    public void a() {
        activity.getProgressDialog().showProgressCancelable(false);
        final String accessToken = Session.tryToGetAccessToken();
        // The request is stored on the activity so that onDestroy can cancel it.
        activity.setSaveDomainRequest( FotorApi.checkUniqueUri(
                activity,
                uriStr, accessToken,
                new DomainSaveListener(this, accessToken)));
    }
}
