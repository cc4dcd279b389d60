/*
 * Result of an effect request, where getEffectUrl chooses the URL to show based on whether a
 * template id is present.
 */
package com.caldebex.fotorsdk.api.pojo;

import android.text.TextUtils;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class AiEffectsResult extends BaseAiCreate implements INonProguard {
    private String templateId;
    private String url;
    private String resultImg;
    private String img;

    @Override
    public String getEffectUrl() {

        // With templateId null or empty, url is the effect; otherwise resultImg is used even when
        // empty, and url is ignored. For templateId "abc" with resultImg unset, the result is
        // null.
        if (TextUtils.isEmpty(this.templateId)) {
            return this.url;
        }

        return this.resultImg;
    }

    public final String getImg() {
        return this.img;
    }

    public final String getResultImg() {
        return this.resultImg;
    }

    public final String getTemplateId() {
        return this.templateId;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setImg(String img) {
        this.img = img;
    }

    public final void setResultImg(String resultImg) {
        this.resultImg = resultImg;
    }

    public final void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
