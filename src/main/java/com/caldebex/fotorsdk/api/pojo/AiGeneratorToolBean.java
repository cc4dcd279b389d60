/*
 * Groups the data for a generator tool screen: account info plus lists of tags, picture types,
 * ratios, demo prompts and channels. Each field starts null and is stored as given, with no
 * copying or checks, so callers must handle a null list for any part the data did not fill in.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

public final class AiGeneratorToolBean implements INonProguard {

    private AiAccountInfo accountInfo;
    private List<AiGeneratorToolTheme> recommendTags;
    private List<? extends AiGeneratorToolType> recommendPictureTypes;
    private List<AiGeneratorToolRatio> pictureRatios;
    private List<AiGeneratorToolRecommend> recommendDemos;
    private List<AiGeneratorToolChannel> aiChannels;

    public final AiAccountInfo getAccountInfo() {
        return this.accountInfo;
    }

    public final void setAccountInfo(AiAccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public final List<AiGeneratorToolTheme> getRecommendTags() {
        return this.recommendTags;
    }

    public final void setRecommendTags(List<AiGeneratorToolTheme> recommendTags) {
        this.recommendTags = recommendTags;
    }

    /**
     * The raw cast returns the stored list itself under a non-wildcard element type, while the
     * setter accepts a list of any subtype of AiGeneratorToolType.
     */
    public final List<AiGeneratorToolType> getRecommendPictureTypes() {
        return (List) this.recommendPictureTypes;
    }

    public final void setRecommendPictureTypes(List<? extends AiGeneratorToolType> recommendPictureTypes) {
        this.recommendPictureTypes = recommendPictureTypes;
    }

    public final List<AiGeneratorToolRatio> getPictureRatios() {
        return this.pictureRatios;
    }

    public final void setPictureRatios(List<AiGeneratorToolRatio> pictureRatios) {
        this.pictureRatios = pictureRatios;
    }

    public final List<AiGeneratorToolRecommend> getRecommendDemos() {
        return this.recommendDemos;
    }

    public final void setRecommendDemos(List<AiGeneratorToolRecommend> recommendDemos) {
        this.recommendDemos = recommendDemos;
    }

    public final List<AiGeneratorToolChannel> getAiChannels() {
        return this.aiChannels;
    }

    public final void setAiChannels(List<AiGeneratorToolChannel> aiChannels) {
        this.aiChannels = aiChannels;
    }
}
