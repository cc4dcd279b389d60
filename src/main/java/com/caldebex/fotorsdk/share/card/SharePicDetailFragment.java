/*
 * Builds a share card for one picture. onCreate reads the photo id, medium image URL and an
 * optional description from the "pic_detail_params" argument, or closes the activity if that
 * argument is absent. parseTemplate puts the photo's short link and image URL into the card data
 * before the template is generated. doShare sends a type-3 payload with the local user photo as
 * thumbnail, the type-7 item as URL, and a title built from the type-1 item with the description
 * in front. No watermark is applied.
 */
package com.caldebex.fotorsdk.share.card;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.api.ApiUrls2;
import com.caldebex.fotorsdk.entity.BusinessCardInfo;
import com.caldebex.fotorsdk.entity.ElePositionInfo;
import com.caldebex.fotorsdk.entity.TemplateInfo;
import com.caldebex.fotorsdk.share.ShareBaseCardFragment;
import com.caldebex.fotorsdk.share.executor.ShareParams;
import com.caldebex.fotorsdk.share.executor.ShareTarget;
import com.google.gson.GsonBuilder;

import java.io.File;

public class SharePicDetailFragment extends ShareBaseCardFragment {
    private String uniqueUri;
    private String picUrl;
    private String contestShareDes;

    @Override
    protected boolean isWatermarkEnabled() {
        return false;
    }

    @Override
    protected TemplateInfo parseTemplate(BusinessCardInfo businessCardInfo) {
        String positionStr = businessCardInfo.getElementPosition();
        ElePositionInfo elePositionInfo = new GsonBuilder().create().fromJson(positionStr, ElePositionInfo.class);
        // Overwrites whatever link and picture the card data held, so the template shows this
        // photo.
        businessCardInfo.setUniqueUri(this.uniqueUri);
        businessCardInfo.setPicUrl(this.picUrl);
        return TemplateInfo.genTemplateInfo(businessCardInfo, elePositionInfo);
    }

    @Override
    protected int getCardStyle() {
        // Returns a string resource id, the share content text, not a style value.
        return R.string.contest_photo_share_content;
    }

    @Override
    protected int getCardColor() {
        // Also a string resource id, the URL title text.
        return R.string.account_business_card_share_url_title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharePicDetailParams params = getArguments().getParcelable("pic_detail_params");
        if (params != null) {
            this.uniqueUri = ApiUrls2.getShortLinkUrl(params.getPhotoId());
            this.picUrl = params.getPhotoMedium();
            this.contestShareDes = params.getContestShareDes();
        } else {
            // The activity is closed, but onCreate still returns normally with all three fields
            // left null.
            getActivity().finish();
        }
    }

    @Override
    protected void doShare(ShareTarget shareTarget) {
        // Sharing needs the local photo file for the thumbnail, so it is skipped without one.
        if (templateInfo == null || TextUtils.isEmpty(templateInfo.getLocalUserPhotoUri())) {
            logger.e("template info is null or local photo uri is null");
            return;
        }

        String uniqueUri = getTemplateItemContent(7);
        String defaultMessage = getString(R.string.contest_photo_share_content, getTemplateItemContent(1));
        if (!TextUtils.isEmpty(this.contestShareDes)) {
            // The description is joined directly before the generated message with no separator:
            // "A" and "B" give "AB".
            defaultMessage = this.contestShareDes + defaultMessage;
        }
        ShareParams.Builder builder = new ShareParams.Builder();
        builder.setType2(3);
        builder.setImageThumbPath2(new File(templateInfo.getLocalUserPhotoUri()).toString());
        builder.setUrl2(uniqueUri);
        builder.setTitle2(defaultMessage);
        shareTarget.share(builder.build(), pageType.getItemClickEventKey());
    }

}
