/*
 * Shares by passing params to the base class's intentShareImpl, and supplies the fixed analytics
 * name, icons, label and package id for this entry in the share list.
 */
package com.caldebex.fotor.aigc.share.executor;

import com.caldebex.fotorsdk.share.executor.ShareParams;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.caldebex.photoeffectstudio.R;

public class WhatsAppShareExecutor extends ThirdPartyExecutor {

    public WhatsAppShareExecutor(Activity activity) {
        super(activity);
    }

    @Override
    public void executeInternal(ShareParams params) {
        intentShareImpl(params);
    }

    @Override
    public String getAnalyticsName() {
        return "whatsapp";
    }

    @Override
    public Drawable getIcon() {
        return getDrawable(R.drawable.share_btn_whatsapp);
    }

    @Override
    public Drawable getDisableIcon() {
        return getDrawable(R.drawable.share_btn_whatsapp_disable);
    }

    @Override
    public String getId() {
        // Package id of the target app, returned as this executor's id.
        return "com.whatsapp";
    }

    @Override
    public CharSequence getName() {
        return getString(R.string.share_item_name_whatsapp);
    }

    @Override
    public Drawable getNewIcon() {
        return getDrawable(R.drawable.share_btn_whatsapp);
    }

}
