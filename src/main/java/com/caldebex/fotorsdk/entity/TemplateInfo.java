/*
 * Turns the server's card data and element positions into one drawable card description, in steps:
 * genTemplateInfo copies the urls and makes a TemplateItemInfo for each positioned field,
 * genDownloadEntity lists the remote images to fetch, and the local-uri setters then record where
 * the fetched copies live. The object, items included, travels as a Parcel, so the Parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.caldebex.fotorsdk.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.caldebex.fotorsdk.share.card.DownloadCarteEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A business card ready to draw: the server's card data (BusinessCardInfo), its elements placed by
 * the element-position JSON, and the local copies of the three downloaded images (avatar, user
 * photo, template background). Type 0 is a card alone; any other type is drawn under the user
 * photo.
 */
public class TemplateInfo implements Parcelable {

    /** Download types, as ShareBaseCardFragment stores the finished files. */
    public static final int DOWNLOAD_HEADER = 5;
    public static final int DOWNLOAD_USER_PHOTO = 6;
    public static final int DOWNLOAD_TEMPLATE = 8;

    /** The pxbee badge is bundled with the app. */
    private static final String PXBEE_ICON_URI = "file:///android_asset/share_card_pxbee_icon.png";

    private int type;
    private boolean photographerFlag;
    private String headerUrl;
    private String picUrl;
    private String templateUrl;
    private String localHeaderUri;
    private String localUserPhotoUri;
    private String localTemplateUri;
    /**
     * Starts empty, so getTemplateItems gives an empty list rather than null when genTemplateInfo
     * had no positions.
     */
    private List<TemplateItemInfo> templateItems = new ArrayList<>();

    public TemplateInfo() {
    }

    /**
     * Builds the card of the given data. An element is added only when the position JSON places
     * it; counts are shown as text.
     */
    public static TemplateInfo genTemplateInfo(BusinessCardInfo card, ElePositionInfo positions) {
        TemplateInfo info = new TemplateInfo();
        info.type = card.getType();
        info.photographerFlag = card.isPhotographerFlag();
        info.headerUrl = card.getHeaderUrl();
        info.picUrl = card.getPicUrl();
        info.templateUrl = card.getTempletUrl();
        // Without position JSON the card keeps only its type, flag and urls and has no elements.
        // Content is not checked, so a null nick name or description still becomes an item whose
        // content is null.
        if (positions != null) {
            info.addItem(1, card.getNickName(), positions.getNickName());
            // String.valueOf renders the counts as plain text, e.g. 1200 fans becomes "1200" with
            // no grouping or abbreviation.
            info.addItem(2, String.valueOf(card.getFans()), positions.getFans());
            info.addItem(3, String.valueOf(card.getBeCollected()), positions.getBeCollected());
            info.addItem(4, String.valueOf(card.getPhotoCount()), positions.getPhotoCount());
            info.addItem(5, card.getHeaderUrl(), positions.getHeaderUrl());
            info.addItem(6, card.getPicUrl(), positions.getPicUrl());
            info.addItem(7, card.getUniqueUri(), positions.getUniqueUri());
            info.addItem(9, card.getDescription(), positions.getDescription());
            // The badge's content is the bundled asset uri, not card data, so it appears whenever
            // the JSON gives it a position.
            info.addItem(10, PXBEE_ICON_URI, positions.getPxbeeIcon());
        }
        return info;
    }

    /** The images of the card still to fetch: avatar, user photo and template, when they have a url. */
    public static List<DownloadCarteEntity> genDownloadEntity(TemplateInfo info) {
        List<DownloadCarteEntity> entities = new ArrayList<>();
        // TextUtils.isEmpty treats null and "" alike, so entities keep the fixed order header,
        // user photo, template with gaps removed; a card with no user photo yields [HEADER,
        // TEMPLATE], and one with no urls at all gives an empty list.
        if (!TextUtils.isEmpty(info.headerUrl)) {
            entities.add(new DownloadCarteEntity(DOWNLOAD_HEADER, info.headerUrl));
        }
        if (!TextUtils.isEmpty(info.picUrl)) {
            entities.add(new DownloadCarteEntity(DOWNLOAD_USER_PHOTO, info.picUrl));
        }
        if (!TextUtils.isEmpty(info.templateUrl)) {
            entities.add(new DownloadCarteEntity(DOWNLOAD_TEMPLATE, info.templateUrl));
        }
        return entities;
    }

    private void addItem(int itemType, String content, ElePositionItemInfo position) {
        // Skips elements the position JSON leaves out, which also keeps TemplateItemInfo's
        // constructor from reading a null position.
        if (position != null) {
            templateItems.add(new TemplateItemInfo(itemType, content, position));
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; the boolean travels as one
     * byte, any non-zero value meaning true.
     */
    protected TemplateInfo(Parcel in) {
        type = in.readInt();
        photographerFlag = in.readByte() != 0;
        headerUrl = in.readString();
        picUrl = in.readString();
        templateUrl = in.readString();
        localHeaderUri = in.readString();
        localUserPhotoUri = in.readString();
        localTemplateUri = in.readString();
        templateItems = in.createTypedArrayList(TemplateItemInfo.CREATOR);
    }

    public static final Creator<TemplateInfo> CREATOR = new Creator<TemplateInfo>() {
        @Override
        public TemplateInfo createFromParcel(Parcel in) {
            return new TemplateInfo(in);
        }

        @Override
        public TemplateInfo[] newArray(int size) {
            return new TemplateInfo[size];
        }
    };

    public int getType() {
        return type;
    }

    public boolean isPhotographerFlag() {
        return photographerFlag;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTemplateUrl() {
        return templateUrl;
    }

    public List<TemplateItemInfo> getTemplateItems() {
        return templateItems;
    }

    public String getLocalHeaderUri() {
        return localHeaderUri;
    }

    public void setLocalHeaderUri(String localHeaderUri) {
        this.localHeaderUri = localHeaderUri;
    }

    public String getLocalUserPhotoUri() {
        return localUserPhotoUri;
    }

    public void setLocalUserPhotoUri(String localUserPhotoUri) {
        this.localUserPhotoUri = localUserPhotoUri;
    }

    public String getLocalTemplateUri() {
        return localTemplateUri;
    }

    public void setLocalTemplateUri(String localTemplateUri) {
        this.localTemplateUri = localTemplateUri;
    }

    /**
     * The badge is a bundled asset, which is why it has no local copy to set and no entry in
     * genDownloadEntity.
     */
    public String getLocalPxBeeIconUri() {
        return PXBEE_ICON_URI;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(type);
        parcel.writeByte((byte) (photographerFlag ? 1 : 0));
        parcel.writeString(headerUrl);
        parcel.writeString(picUrl);
        parcel.writeString(templateUrl);
        parcel.writeString(localHeaderUri);
        parcel.writeString(localUserPhotoUri);
        parcel.writeString(localTemplateUri);
        // Items go last, matching the final createTypedArrayList read; a new field must be
        // inserted at the same position on both sides.
        parcel.writeTypedList(templateItems);
    }
}
