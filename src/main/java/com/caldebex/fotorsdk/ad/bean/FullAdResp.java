/*
 * Describes an ad configuration response that the app can pass between components as a Parcelable:
 * a list of ad entries plus response-level refresh settings and a language tag. Each
 * AdvertisementsEntity holds one ad's display data and per-user state (read, closed, last show
 * time), and may embed a DraftInfo that describes a guide popup. Every class writes its fields in
 * one fixed order in writeToParcel and reads them back in the same order in its Parcel
 * constructor, so a field added or moved on one side must be matched on the other.
 */
package com.caldebex.fotorsdk.ad.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FullAdResp implements Parcelable {


    /**
     * Android uses this creator to rebuild the object from a Parcel; createFromParcel hands the
     * Parcel to the protected constructor, which reads the fields back in write order.
     */
    public static final Creator<FullAdResp> CREATOR = new Creator<FullAdResp>() {
        @Override
        public FullAdResp createFromParcel(Parcel source) {
            return new FullAdResp(source);
        }

        @Override
        public FullAdResp[] newArray(int size) {
            return new FullAdResp[size];
        }
    };

    private List<AdvertisementsEntity> advertisements; // 列表广告数据
    private String floatAdRefreshTime;
    private long refreshCycle;

    private String language;

    public FullAdResp() {
    }

    public List<AdvertisementsEntity> getAdvertisements() {
        return advertisements;
    }

    /** Milliseconds after which a shown (not one-shot) ad counts as unread again. */
    public long getRefreshCycle() {
        return refreshCycle;
    }

    public String getFloatAdRefreshTime() {
        return floatAdRefreshTime;
    }

    /**
     * The read order must match writeToParcel exactly: advertisements, floatAdRefreshTime,
     * refreshCycle, then language.
     */
    protected FullAdResp(Parcel in) {
        // Reads the list that writeTypedList wrote, using the entity's CREATOR to rebuild each
        // element.
        this.advertisements = in.createTypedArrayList(AdvertisementsEntity.CREATOR);
        this.floatAdRefreshTime = in.readString();
        this.refreshCycle = in.readLong();
        this.language = in.readString();
    }

    /**
     * Returns 0 because none of these classes write file descriptors into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.advertisements);
        dest.writeString(this.floatAdRefreshTime);
        dest.writeLong(this.refreshCycle);
        dest.writeString(this.language);
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * One ad entry. Its server fields (cover, type codes, target, expiry) sit next to state the
     * app changes at runtime, such as read, userClosed and lastShowTime, and only some of that
     * state is written to a Parcel.
     */
    public static class AdvertisementsEntity implements Parcelable {

        public static final Creator<AdvertisementsEntity> CREATOR = new Creator<AdvertisementsEntity>() {
            @Override
            public AdvertisementsEntity createFromParcel(Parcel source) {
                return new AdvertisementsEntity(source);
            }

            @Override
            public AdvertisementsEntity[] newArray(int size) {
                return new AdvertisementsEntity[size];
            }
        };

        private String cover;
        private String adType;
        private long expireTime;
        private long id;
        private int releaseState;
        private int subscribeFlag; // 是否订阅
        private int oneshot;       // 是否单次显示
        private int colorType;
        /**
         * Changed through setRead and written to the Parcel as one byte.
         */
        private boolean read;
        private String title;
        private String target;
        private int isGif;
        public DraftInfo draftInfo;
        private String videoUri;
        private int proShow;
        private boolean userClosed;
        /**
         * Stays 0 until setLastShowTime is called.
         */
        private long lastShowTime = 0;
        /**
         * lastClickTime, intervalTime and clicked are not written to the Parcel, so a copy rebuilt
         * from a Parcel has 0 and false in them.
         */
        public long lastClickTime;
        public long intervalTime;
        public boolean clicked;
        /**
         * Has no accessor here, but it is written to the Parcel. It is a separate value from the
         * response-level refreshCycle.
         */
        public long refreshCycle;

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }

        public String getVideoUri() {
            return videoUri;
        }

        public int getProShow() {
            return proShow;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public int getOneshot() {
            return oneshot;
        }

        public long getLastShowTime() {
            return lastShowTime;
        }

        public String getCover() {
            return cover;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public String getTarget() {
            return target;
        }

        public void setLastShowTime(long lastShowTime) {
            this.lastShowTime = lastShowTime;
        }

        public long getId() {
            return id;
        }

        public int getColorType() {
            return colorType;
        }

        public String getTitle() {
            return title;
        }

        public int getIsGif() {
            return isGif;
        }

        /**
         * The isGif code chooses the media kind: 2 means video and 3 means Lottie. Any other value
         * makes both isVideoType and isLottieType false.
         */
        public boolean isVideoType() {
            return isGif == 2;
        }

        public boolean isWebp() {
            // The suffix check is case-sensitive, so "a.webp" gives true and "a.WEBP" gives false.
            // A null cover gives false.
            return cover != null && cover.endsWith(".webp");
        }

        public boolean isLottieType() {
            return isGif == 3;
        }

        public boolean isUserClosed() {
            return userClosed;
        }

        public void setUserClosed(boolean userClosed) {
            this.userClosed = userClosed;
        }

        public AdvertisementsEntity() {
        }

        /**
         * This order differs from the field declarations: target comes right after oneshot, and
         * refreshCycle comes before draftInfo. It must mirror writeToParcel, not the declarations.
         */
        protected AdvertisementsEntity(Parcel in) {
            this.cover = in.readString();
            this.adType = in.readString();
            this.expireTime = in.readLong();
            this.id = in.readLong();
            this.releaseState = in.readInt();
            this.subscribeFlag = in.readInt();
            this.oneshot = in.readInt();
            this.target = in.readString();
            this.lastShowTime = in.readLong();
            // Booleans go through the Parcel as one byte; any nonzero byte reads as true.
            this.read = in.readByte() != 0;
            this.colorType = in.readInt();
            this.title = in.readString();
            this.videoUri = in.readString();
            this.proShow = in.readInt();
            this.isGif = in.readInt();
            this.refreshCycle = in.readLong();
            // Uses DraftInfo's class loader to rebuild the nested Parcelable. A null draftInfo
            // written by writeParcelable comes back as null.
            this.draftInfo = in.readParcelable(DraftInfo.class.getClassLoader());
            this.userClosed = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.cover);
            dest.writeString(this.adType);
            dest.writeLong(this.expireTime);
            dest.writeLong(this.id);
            dest.writeInt(this.releaseState);
            dest.writeInt(this.subscribeFlag);
            dest.writeInt(this.oneshot);
            dest.writeString(this.target);
            dest.writeLong(this.lastShowTime);
            dest.writeByte(this.read ? (byte) 1 : (byte) 0);
            dest.writeInt(this.colorType);
            dest.writeString(this.title);
            dest.writeString(this.videoUri);
            dest.writeInt(this.proShow);
            dest.writeInt(this.isGif);
            dest.writeLong(this.refreshCycle);
            // The caller's flags are passed on so that the nested DraftInfo is written with the
            // same flags.
            dest.writeParcelable(this.draftInfo, flags);
            dest.writeByte(this.userClosed ? (byte) 1 : (byte) 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            // Includes only cover and isGif, which are enough to tell media entries apart in logs.
            return "AdvertisementsEntity{" +
                    "cover='" + cover + '\'' +
                    ", isGif=" + isGif +
                    '}';
        }
    }

    /**
     * Content for a guide popup attached to an ad. The guideTypes string picks which media URL
     * applies (video, gif or lottie), and the static image URL covers the remaining case.
     */
    public static class DraftInfo implements Parcelable {

        public static final Creator<DraftInfo> CREATOR = new Creator<DraftInfo>() {
            @Override
            public DraftInfo createFromParcel(Parcel source) {
                return new DraftInfo(source);
            }

            @Override
            public DraftInfo[] newArray(int size) {
                return new DraftInfo[size];
            }
        };

        /**
         * 草稿id
         */
        private long draftId;
        /**
         * 草稿的名称
         */
        private String draftName;
        private String popupName;
        private String popupNameFont;
        private String popupNameColor;
        private String popupTitle;
        private String popupTitleFont;
        private String popupTitleColor;
        /**
         * 指引引导类型
         */
        private String guideTypes;

        /**
         * 指引视频链接
         */
        private String videoUrl;
        /**
         * 指引视频封面链接
         */
        private String videoCoverUrl;

        /**
         * 指引图片链接
         */
        private String staticImgUrl;

        /**
         * gif 链接
         */
        private String gifUrl;

        /**
         * lottie 链接
         */
        private String lottieZipUrl;

        private String popupDesc;

        /**
         * The comparison ignores case, so "VIDEO" also matches. A null guideTypes makes
         * isVideoType, isGifType and isLottieType all false.
         */
        public boolean isVideoType() {
            return "video".equalsIgnoreCase(guideTypes);
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoCoverUrl() {
            return videoCoverUrl;
        }

        public boolean isGifType() {
            return "gif".equalsIgnoreCase(guideTypes);
        }

        public String getGifUrl() {
            return gifUrl;
        }

        public boolean isLottieType() {
            return "lottie".equalsIgnoreCase(guideTypes);
        }

        public String getLottieZipUrl() {
            return lottieZipUrl;
        }

        public String getStaticImgUrl() {
            return staticImgUrl;
        }

        public String getPopupName() {
            return popupName;
        }

        public String getPopupNameFont() {
            return popupNameFont;
        }

        public String getPopupNameColor() {
            return popupNameColor;
        }

        public String getPopupTitle() {
            return popupTitle;
        }

        public String getPopupTitleFont() {
            return popupTitleFont;
        }

        public String getPopupTitleColor() {
            return popupTitleColor;
        }


        public String getPopupDesc() {
            return popupDesc;
        }

        public DraftInfo() {
        }

        /**
         * draftId and draftName have no getters, but they are still read here, so their position
         * in the order must be kept.
         */
        protected DraftInfo(Parcel in) {
            this.draftId = in.readLong();
            this.draftName = in.readString();
            this.popupName = in.readString();
            this.popupNameFont = in.readString();
            this.popupNameColor = in.readString();
            this.popupTitle = in.readString();
            this.popupTitleFont = in.readString();
            this.popupTitleColor = in.readString();
            this.guideTypes = in.readString();
            this.videoUrl = in.readString();
            this.videoCoverUrl = in.readString();
            this.staticImgUrl = in.readString();
            this.gifUrl = in.readString();
            this.lottieZipUrl = in.readString();
            this.popupDesc = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            // This write order must stay equal to the read order in the Parcel constructor, field
            // for field.
            dest.writeLong(this.draftId);
            dest.writeString(this.draftName);
            dest.writeString(this.popupName);
            dest.writeString(this.popupNameFont);
            dest.writeString(this.popupNameColor);
            dest.writeString(this.popupTitle);
            dest.writeString(this.popupTitleFont);
            dest.writeString(this.popupTitleColor);
            dest.writeString(this.guideTypes);
            dest.writeString(this.videoUrl);
            dest.writeString(this.videoCoverUrl);
            dest.writeString(this.staticImgUrl);
            dest.writeString(this.gifUrl);
            dest.writeString(this.lottieZipUrl);
            dest.writeString(this.popupDesc);
        }
    }
}
