package com.caldebex.fotor.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotor.api.BaseModel;

import java.util.List;

/**
 * The home screen's banners. language is stamped on the stored copy, so a copy saved under another
 * language is not shown.
 */
public class HomeBannerResp extends BaseModel implements INonProguard {
    public DataWrapper data;
    public String language;

    public static class DataWrapper implements INonProguard {
        public List<HomeBannerObject> banner;
        /** When the server resets the banners' shown counts (ms, as text). */
        public String showTime;
        /** How many times a first banner may show before the next one leads (as text). */
        public String showNum;
    }

    /**
     * One banner: its cover (imgUri or the bundled resouce drawable, or videoUri for a video),
     * its titles and their font, colour (a comma list gives a gradient) and shadow, the link a tap
     * opens, and when and to whom it shows (expireTime in ms; proShow 0 everyone, 1 non-pro users,
     * 2 pro users). type 2 marks a promotion.
     */
    public static class HomeBannerObject implements INonProguard {
        public String id;
        public int type;
        public String coverType;
        public String imgUri;
        public int resouce;
        public String videoUri;
        public String targetUri;
        public String title;
        public String desc;
        public String firstTitle;
        public String secondTitle;
        public String firstTitleFont;
        public String firstTitleColor;
        public boolean isFirstTitleShadow;
        public long expireTime;
        public int proShow;

        public HomeBannerObject() {
        }

        /** A banner made on the device, from a bundled drawable. */
        public HomeBannerObject(int resouce, String targetUri, String id) {
            this.resouce = resouce;
            this.targetUri = targetUri;
            this.id = id;
        }

        public boolean isImageType() {
            return "image".equalsIgnoreCase(coverType);
        }

        public boolean isGifType() {
            return "gif".equalsIgnoreCase(coverType);
        }

        public boolean isLottieType() {
            return "lottie".equalsIgnoreCase(coverType);
        }

        public boolean isVideoType() {
            return "video".equalsIgnoreCase(coverType);
        }
    }
}
