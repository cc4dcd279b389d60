/*
 * Builds a share card for a user profile, using the uid and fromType fields from the base class. A
 * watermark is added only when the signed-in uid equals the card's uid. For non-photographers, a
 * non-empty "user_page" argument replaces the card's link. When fromType is 2, the personal-home
 * strings are always used. Otherwise, photographers get the business-card strings and everyone
 * else gets the personal-home strings, in both getCardStyle and doShare.
 */
package com.caldebex.fotorsdk.share.card;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.entity.BusinessCardInfo;
import com.caldebex.fotorsdk.entity.ElePositionInfo;
import com.caldebex.fotorsdk.entity.TemplateInfo;
import com.caldebex.fotorsdk.share.ShareBaseCardFragment;
import com.caldebex.fotorsdk.share.executor.ShareParams;
import com.caldebex.fotorsdk.share.executor.ShareTarget;
import com.google.gson.GsonBuilder;

import java.io.File;

public class ShareUserCardFragment extends ShareBaseCardFragment {
    private String userPage;

    @Override
    protected boolean isWatermarkEnabled() {
        String uid = Session.tryToGetUsingUid();
        // An empty session uid means no watermark, even when this.uid is also empty.
        return !TextUtils.isEmpty(uid) && TextUtils.equals(uid, this.uid);
    }

    @Override
    protected TemplateInfo parseTemplate(BusinessCardInfo businessCardInfo) {
        String positionStr = businessCardInfo.getElementPosition();
        ElePositionInfo elePositionInfo = new GsonBuilder().create().fromJson(positionStr, ElePositionInfo.class);
        // Photographers keep the link from their card data.
        if (!businessCardInfo.isPhotographerFlag() && !TextUtils.isEmpty(this.userPage)) {
            businessCardInfo.setUniqueUri(this.userPage);
        }
        return TemplateInfo.genTemplateInfo(businessCardInfo, elePositionInfo);
    }

    @Override
    protected int getCardStyle() {
        // fromType 2 overrides the photographer check, matching the first branch in doShare.
        if (this.fromType == 2) {
            return R.string.accounts_personal_home_share_content;
        } else {
            // templateInfo must already be set when this is called.
            return templateInfo.isPhotographerFlag() ? R.string.account_business_card_share_url_des : R.string.accounts_personal_home_share_content;
        }
    }

    @Override
    protected int getCardColor() {
        return R.string.account_business_card_share_user_title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userPage = getArguments().getString("user_page");
    }

    @Override
    protected void doShare(ShareTarget shareTarget) {
        if (templateInfo == null || TextUtils.isEmpty(templateInfo.getLocalHeaderUri())) {
            logger.e("template info is null or local header uri is null");
            return;
        }

        // The type-1 item's content fills the title format, and the type-7 item becomes the shared
        // URL.
        String photoPath = getTemplateItemContent(1);
        String uniqueUri = getTemplateItemContent(7);
        ShareParams.Builder builder = new ShareParams.Builder();
        // The thumbnail is the local header (avatar) file, which is why the guard above checks
        // that path.
        builder.setType2(3).setUrl2(uniqueUri).setImageThumbPath2(new File(templateInfo.getLocalHeaderUri()).toString());
        // The branches mirror getCardStyle, so the shared title uses the same string as the card.
        if (this.fromType == 2) {
            builder.setTitle2(getString(R.string.accounts_personal_home_share_content, photoPath));
            builder.setDesc2(getString(R.string.fotor_person_home_share_subtitle));
        } else if (templateInfo.isPhotographerFlag()) {
            builder.setTitle2(getString(R.string.account_business_card_share_url_des, photoPath));
            builder.setDesc2(getString(R.string.account_business_card_share_url_content));
        } else {
            builder.setTitle2(getString(R.string.accounts_personal_home_share_content, photoPath));
            builder.setDesc2(getString(R.string.fotor_person_home_share_subtitle));
        }
        shareTarget.share(builder.build(), pageType.getItemClickEventKey());
    }
}
