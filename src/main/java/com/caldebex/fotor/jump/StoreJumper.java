/*
 * Routes store deep links in two steps. parseAction reads the authority to decide whether the link
 * targets a single resource and keeps the id or page type it finds. generateIntent then uses that
 * state to build a detail, subscription-page or design-pro intent.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotorsdk.jump.StoreJumpUtils;

public class StoreJumper extends BaseJumper {

    private boolean isDetail;
    private String detailId;
    String type;


    public StoreJumper(String action, JumpType jumpType) {
        super(action, jumpType);
    }

    @Override
    public void parseAction() {
        super.parseAction();
        // Authority resource.detail selects the detail branch, where the last path segment is the
        // item id; any other authority makes that segment the store page type.
        isDetail = "resource.detail".equals(mUri.getAuthority());
        if (isDetail) {
            detailId = mUri.getLastPathSegment();
        } else {
            type = mUri.getLastPathSegment();
        }
    }

    @Override
    public Intent generateIntent(Context context) {
        Intent intent = null;
        if (isDetail) {
            intent = StoreJumpUtils.createStoreDetailIntent(context, detailId);
        } else {
            // With no page segment, type becomes -1 and the design-pro store opens without a page
            // extra; otherwise the subscribe store receives type under _key_store_page.
            if (TextUtils.isEmpty(type)) {
                type = "-1";
                intent = StoreJumpUtils.createStoreDesignProIntent(context);
            } else {
                intent = StoreJumpUtils.createStore2SubscribeIntent(context);
                intent.putExtra("_key_store_page", type);
            }
        }
        return intent;

    }

    /**
     * Overridden to do nothing when the store jump is interrupted.
     */
    @Override
    public void onJumpInterrupted(FragmentActivity activity) {
    }
}
