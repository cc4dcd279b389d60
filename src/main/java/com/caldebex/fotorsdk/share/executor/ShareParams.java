/*
 * Parcelable holder for everything a share needs: the content type, image and content URIs, text
 * fields, deep links, target package and community data. Executors read it and write the package
 * back. It travels through writeToParcel and the Parcel constructor, which must handle fields in
 * exactly the same order. The nested Builder creates one with a check that refuses type 0.
 */
package com.caldebex.fotorsdk.share.executor;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.caldebex.fotorsdk.editor.art.changesky.strings.LiteralStrings;
import com.caldebex.fotorsdk.filter.params.CommunityParams;

import java.util.List;

public class ShareParams implements Parcelable {

    /**
     * Required by Parcelable; createFromParcel hands off to the Parcel constructor.
     */
    public static final Creator<ShareParams> CREATOR = new Creator<ShareParams>() {
        @Override
        public ShareParams createFromParcel(Parcel in) {
            return new ShareParams(in);
        }

        @Override
        public ShareParams[] newArray(int size) {
            return new ShareParams[size];
        }
    };

    private Uri contentUri; //可通过contentProvider获取的图片地址
    private Uri imageUri;
    private Uri originalImageUri;
    private String imageThumbPath;
    private String imageThumbUrl;
    private String text;
    private String title;
    private String desc;
    private String url;
    private String androidDeepLink;
    private String iosDeepLink;
    private String webDeepLink;
    /**
     * Target app package; BaseShareExecutor.share overwrites it with the executor's id.
     */
    private String packageName;
    private String workId;
    private String discoverShareUrl;
    /**
     * Starts as an empty string, unlike the other strings, which start as null.
     */
    private String webShareType = "";
    /**
     * Where the share came from; executors branch on it, e.g. 2 sends the Discord option to its
     * invite page.
     */
    private int from;
    /**
     * Content kind as getMimeType maps it: 1 text, 2 image, 3 text with url, 4 video; 0 means
     * unset and is refused by Builder.
     */
    private int type;
    private int imageThumbResId;
    private String noWaterFilePath;
    private boolean showWhiteStyle;
    private boolean hasGoArtEffect;
    /**
     * Parcelled as a typed list, so each element is written and read through CommunityParams' own
     * Parcelable code.
     */
    private List<CommunityParams> communityParams;


    public ShareParams() {
    }

    /**
     * Only the type is set; every URI and text field stays null.
     */
    public ShareParams(int type) {
        this.type = type;
    }

    /**
     * Both image constructors fix the type at 2.
     */
    public ShareParams(Uri imageUri) {
        this.imageUri = imageUri;
        this.type = 2;
    }


    public ShareParams(Uri imageUri, Uri contentUri) {
        this.imageUri = imageUri;
        this.contentUri = contentUri;
        this.type = 2;
    }


    /**
     * Reads fields in the order writeToParcel writes them; adding, removing or reordering a field
     * needs the same change in both, or every later value is read from the wrong place.
     */
    protected ShareParams(Parcel in) {
        imageUri = in.readParcelable(Uri.class.getClassLoader());
        originalImageUri = in.readParcelable(Uri.class.getClassLoader());
        contentUri = in.readParcelable(Uri.class.getClassLoader());
        imageThumbPath = in.readString();
        imageThumbResId = in.readInt();
        imageThumbUrl = in.readString();
        text = in.readString();
        title = in.readString();
        desc = in.readString();
        url = in.readString();
        noWaterFilePath = in.readString();
        type = in.readInt();
        androidDeepLink = in.readString();
        iosDeepLink = in.readString();
        webDeepLink = in.readString();
        packageName = in.readString();
        webShareType = in.readString();
        workId = in.readString();
        discoverShareUrl = in.readString();
        from = in.readInt();
        // Each boolean is stored as one byte, and any non-zero value reads as true.
        showWhiteStyle = in.readByte() != 0;
        hasGoArtEffect = in.readByte() != 0;
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        communityParams = in.createTypedArrayList(CommunityParams.CREATOR);
    }


    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPackage() {
        return packageName;
    }

    public void setPackage(String packageName) {
        this.packageName = packageName;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public Uri getOriginalImageUri() {
        return originalImageUri;
    }

    public void setOriginalImageUri(Uri originalImageUri) {
        this.originalImageUri = originalImageUri;
    }

    public Uri getContentUri() {
        return contentUri;
    }

    public void setContentUri(Uri contentUri) {
        this.contentUri = contentUri;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Expects imageUri to be set; true when its scheme is neither http nor the non-local scheme
     * constant and its path is non-empty, e.g. a file URI with a path gives true and an http URI
     * gives false.
     */
    public boolean isLocalImageUri() {
        String scheme = imageUri.getScheme();
        return !("http".equals(scheme) || LiteralStrings.nonLocalScheme.equals(scheme)) && !TextUtils.isEmpty(imageUri.getPath());
    }

    public String getMimeType() {
        String mimeType;
        switch (type) {
            case 2:
                mimeType = "image/*";
                break;
            case 1:
                mimeType = "text/plain";
                break;
            case 3:
                mimeType = "text/plain";
                break;
            case 4:
                mimeType = "video/*";
                break;
            default:
                throw new IllegalArgumentException("Unsupported type " + type);
        }
        return mimeType;
    }

    public void setAndroidDeepLink(String androidDeepLink) {
        this.androidDeepLink = androidDeepLink;
    }

    public void setIosDeepLink(String iosDeepLink) {
        this.iosDeepLink = iosDeepLink;
    }

    public void setWebDeepLink(String webDeepLink) {
        this.webDeepLink = webDeepLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format the Parcel constructor reads back; both must change
        // together.
        dest.writeParcelable(imageUri, flags);
        dest.writeParcelable(originalImageUri, flags);
        dest.writeParcelable(contentUri, flags);
        dest.writeString(imageThumbPath);
        dest.writeInt(imageThumbResId);
        dest.writeString(imageThumbUrl);
        dest.writeString(text);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(url);
        dest.writeString(noWaterFilePath);
        dest.writeInt(type);
        dest.writeString(androidDeepLink);
        dest.writeString(iosDeepLink);
        dest.writeString(webDeepLink);
        dest.writeString(packageName);
        dest.writeString(webShareType);
        dest.writeString(workId);
        dest.writeString(discoverShareUrl);
        dest.writeInt(from);
        dest.writeByte((byte) (showWhiteStyle ? 1 : 0));
        dest.writeByte((byte) (hasGoArtEffect ? 1 : 0));
        dest.writeTypedList(communityParams);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageThumbPath() {
        return imageThumbPath;
    }

    public void setImageThumbPath(String imageThumbPath) {
        this.imageThumbPath = imageThumbPath;
    }

    public int getImageThumbResId() {
        return imageThumbResId;
    }

    public void setImageThumbResId(int imageThumbResId) {
        this.imageThumbResId = imageThumbResId;
    }

    public String getImageThumbUrl() {
        return imageThumbUrl;
    }

    public void setImageThumbUrl(String imageThumbUrl) {
        this.imageThumbUrl = imageThumbUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getWebShareType() {
        return webShareType;
    }

    public void setWebShareType(String webShareType) {
        this.webShareType = webShareType;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getDiscoverShareUrl() {
        return discoverShareUrl;
    }

    public void setDiscoverShareUrl(String discoverShareUrl) {
        this.discoverShareUrl = discoverShareUrl;
    }

    public boolean isHasGoArtEffect() {
        return hasGoArtEffect;
    }

    public void setHasGoArtEffect(boolean hasGoArtEffect) {
        this.hasGoArtEffect = hasGoArtEffect;
    }

    public List<CommunityParams> getCommunityParams() {
        return communityParams;
    }

    public void setCommunityParams(List<CommunityParams> communityParams) {
        this.communityParams = communityParams;
    }

    public void setShowWhiteStyle(boolean showWhiteStyle) {
        this.showWhiteStyle = showWhiteStyle;
    }

    public boolean isShowWhiteStyle() {
        return showWhiteStyle;
    }

    /**
     * Each setter returns the builder for chaining, and build() copies its fields into a new
     * ShareParams.
     */
    public static class Builder {
        private int type;
        private String packageName;
        private String title;
        private String desc;
        private String text;
        private String url;
        private Uri imageUri;
        private Uri contentUri;
        private int imageThumbResId;
        private String imageThumbUrl;
        private String imageThumbPath;
        private String androidDeepLink;
        private String iosDeepLink;
        private String webDeepLink;


        public Builder setTitle2(String title) {
            this.title = title;
            return this;
        }


        public Builder setDesc2(String desc) {
            this.desc = desc;
            return this;
        }


        public Builder setUrl2(String url) {
            this.url = url;
            return this;
        }


        public Builder setType2(int type) {
            this.type = type;
            return this;
        }


        public Builder setImageThumbResId2(int imageThumbResId) {
            this.imageThumbResId = imageThumbResId;
            return this;
        }


        public Builder setImageThumbPath2(String imageThumbPath) {
            this.imageThumbPath = imageThumbPath;
            return this;
        }


        public Builder setImageThumbUrl2(String imageThumbUrl) {
            this.imageThumbUrl = imageThumbUrl;
            return this;
        }


        /**
         * Type is the only field checked: a type of 0 throws before any field is copied, and
         * fields never set stay null or 0 in the result.
         */
        public ShareParams build() {
            ShareParams shareParams = new ShareParams();
            if (type == 0) {
                throw new IllegalArgumentException("you must set share type");
            }
            shareParams.setTitle(title);
            shareParams.setImageThumbResId(imageThumbResId);
            shareParams.setType(type);
            shareParams.setImageUri(imageUri);
            shareParams.setPackage(packageName);
            shareParams.setContentUri(contentUri);
            shareParams.setDesc(desc);
            shareParams.setAndroidDeepLink(androidDeepLink);
            shareParams.setImageThumbPath(imageThumbPath);
            shareParams.setImageThumbUrl(imageThumbUrl);
            shareParams.setUrl(url);
            shareParams.setIosDeepLink(iosDeepLink);
            shareParams.setText(text);
            shareParams.setWebDeepLink(webDeepLink);
            return shareParams;
        }
    }
}
