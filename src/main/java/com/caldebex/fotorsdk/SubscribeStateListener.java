/*
 * Callbacks, returned by FotorSdkHost.getSubscribeStateListener, for subscription state changes
 * (with or without a Context) and for received filter parameter lists.
 */
package com.caldebex.fotorsdk;

import android.content.Context;

import com.caldebex.fotorsdk.entity.SubscribeStateResp;
import com.caldebex.fotorsdk.filter.params.BaseParams;

import java.util.List;

public interface SubscribeStateListener {
    void onSubscribeStateChanged(SubscribeStateResp.SubscribeStateInfo subscribeState);


    void onSubscribeStateChangedInContext(SubscribeStateResp.SubscribeStateInfo subscribeStateInfo, Context context);

    void onFilterParamsReceived(List<BaseParams> paramsList);

}
