/*
 * Holds a user's profile and one page of their contest photos, both parcelable so the whole object
 * can be passed between Android components. Profile carries plain text fields, and Photos carries
 * paging values kept as strings plus a list of ContestPhotoData. UserInfo writes each part as a
 * nested Parcelable and reads them back in the same order. Each nested class writes its fields in
 * a fixed order that its private Parcel constructor must mirror exactly.
 */
package com.caldebex.fotor.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户的信息
 */
public class UserInfo implements Parcelable {

    /**
     * Either part may be null; writeParcelable stores a null marker and readParcelable gives null
     * back, so callers must check both getters.
     */
    private Profile profile;
    private Photos photos;

    public Photos getPhotos() {
        return photos;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setPhotos(Photos photos) {
        this.photos = photos;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }



    public static class Profile implements Parcelable {
        private String id;
        private String nickname;
        private String email;
        private String bgbanner;
        private String gender;
        private String headerUrl;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getBgbanner() {
            return bgbanner;
        }

        public String getEmail() {
            return email;
        }

        public String getGender() {
            return gender;
        }

        /**
         * The literal placeholder file name is turned into null so callers treat it as having no
         * avatar. The raw stored value is still what setHeaderUrl received and what gets
         * parcelled.
         */
        public String getHeaderUrl() {
            return "no_avatar.jpg".equals(headerUrl) ? null : headerUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setBgbanner(String bgbanner) {
            this.bgbanner = bgbanner;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setHeaderUrl(String headerUrl) {
            this.headerUrl = headerUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is id, nickname, email, gender, headerUrl, bgbanner, which is not
            // the declaration order (bgbanner comes last). The Parcel constructor reads in this
            // same order, so reordering either side shifts values into the wrong fields.
            dest.writeString(this.id);
            dest.writeString(this.nickname);
            dest.writeString(this.email);
            dest.writeString(this.gender);
            dest.writeString(this.headerUrl);
            dest.writeString(this.bgbanner);
        }

        public Profile() {
        }

        private Profile(Parcel in) {
            this.id = in.readString();
            this.nickname = in.readString();
            this.email = in.readString();
            this.gender = in.readString();
            this.headerUrl = in.readString();
            this.bgbanner = in.readString();
        }

        /**
         * Framework entry point for rebuilding a Profile; UserInfo reaches it through
         * readParcelable when it is unparcelled.
         */
        public static final Creator<Profile> CREATOR = new Creator<Profile>() {
            @Override
            public Profile createFromParcel(Parcel source) {
                return new Profile(source);
            }

            @Override
            public Profile[] newArray(int size) {
                return new Profile[size];
            }
        };
    }

    public static class Photos implements Parcelable {
        /**
         * Page numbers are kept as the strings received, so comparing them needs a parse first.
         */
        private String totalPage;
        private String currentPage;
        /**
         * Null until setData is called; only unparcelling always creates a list.
         */
        private List<ContestPhotoData> data;

        public String getCurrentPage() {
            return currentPage;
        }

        public List<ContestPhotoData> getData() {
            return data;
        }

        /**
         * Reduces the page to each photo's photoUri, in list order; for example, three photos give
         * a three-entry list of their URIs. The loop needs data to be non-null.
         */
        public List<String> getSimpleData() {

            List<String> simpleData = new ArrayList<String>();
            for (ContestPhotoData photo : data) {
                simpleData.add(photo.photoUri);
            }

            return simpleData;
        }

        public String getTotalPage() {
            return totalPage;
        }

        public void setCurrentPage(String currentPage) {
            this.currentPage = currentPage;
        }

        public void setData(List<ContestPhotoData> data) {
            this.data = data;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.totalPage);
            dest.writeString(this.currentPage);
            // writeTypedList writes a count followed by each element through its own
            // writeToParcel, matching the readTypedList call in the Parcel constructor.
            dest.writeTypedList(data);
        }

        public Photos() {
        }

        private Photos(Parcel in) {
            this.totalPage = in.readString();
            this.currentPage = in.readString();
            // readTypedList fills a list it is given rather than returning one, so an empty list
            // must exist before the call.
            this.data = new ArrayList<ContestPhotoData>();
            in.readTypedList(data, ContestPhotoData.CREATOR);
        }

        public static final Creator<Photos> CREATOR = new Creator<Photos>() {
            @Override
            public Photos createFromParcel(Parcel source) {
                return new Photos(source);
            }

            @Override
            public Photos[] newArray(int size) {
                return new Photos[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each part is written together with its class name so readParcelable can locate that
        // class's CREATOR. The constructor below reads profile first, then photos, in this same
        // order.
        dest.writeParcelable(this.profile, flags);
        dest.writeParcelable(this.photos, flags);
    }

    public UserInfo() {
    }

    private UserInfo(Parcel in) {
        // The nested class's loader lets the framework resolve Profile and Photos when it rebuilds
        // them from the parcel.
        this.profile = in.readParcelable(Profile.class.getClassLoader());
        this.photos = in.readParcelable(Photos.class.getClassLoader());
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
