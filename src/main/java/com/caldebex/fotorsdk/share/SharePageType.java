/*
 * Lists the kinds of share page. Each kind pairs the fragment class that renders the page with an
 * item-click event key string, which callers read through getItemClickEventKey.
 * newFragmentInstance builds a fresh fragment of the paired class, and the editor helpers choose
 * which kind the editor save flow uses.
 */
package com.caldebex.fotorsdk.share;

import androidx.annotation.NonNull;

import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.share.card.SharePicDetailFragment;
import com.caldebex.fotorsdk.share.card.ShareUserCardFragment;

public enum SharePageType {
    SIMPLE(SimpleShareFragment.class, "Fotor_Other_Share_Item_Name"),
    EDITOR_TYPE_B(AdShareFragmentB.class, "Fotor_Save_Share_Item_Name"),
    CARD_TYPE_USER(ShareUserCardFragment.class, "Fotor_Share_Fotor_User_Item_Name"),
    CARD_TYPE_PIC_DETAIL(SharePicDetailFragment.class, "Fotor_Share_Picture_Detail_Item_Name"),
    UPLOAD_PIC_TYPE(UploadPicShareFragment.class, "Fotor_Upload_Picture_Item_Name");

    private final Class<? extends ShareBaseFragment> mFragmentClazz;
    private final String mItemClickEventKey;

    SharePageType(Class<? extends ShareBaseFragment> clazz, String itemClickEventKey) {
        mFragmentClazz = clazz;
        mItemClickEventKey = itemClickEventKey;
    }

    /**
     * Builds the fragment through its public no-argument constructor by reflection. If lookup or
     * construction throws, the result is null.
     */
    @NonNull
    ShareBaseFragment newFragmentInstance() {
        try {
            return mFragmentClazz.getConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Both branches of the subscription check yield EDITOR_TYPE_B, so the result is the same for
     * subscribed and unsubscribed users.
     */
    static SharePageType getEditorPageTypeByRemote() {

        return !SubscribeManager.getInstance().isSubscribed() ? EDITOR_TYPE_B : SharePageType.EDITOR_TYPE_B;
    }

    /**
     * Simply delegates, so it always gives the same page type as getEditorPageTypeByRemote.
     */
    static SharePageType getEditorSaveImageConfig() {
        return getEditorPageTypeByRemote();
    }

    public String getItemClickEventKey() {
        return mItemClickEventKey;
    }
}
