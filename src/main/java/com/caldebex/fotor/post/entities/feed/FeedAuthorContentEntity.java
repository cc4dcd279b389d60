/*
 * Author card body that can travel in a Parcel. The outer entity writes the title, then the author
 * as a nested Parcelable, then the photo list, and reads them back in that same order. AuthorBean
 * has its own CREATOR, which readParcelable needs to rebuild it, and it stores its boolean as a
 * single byte.
 */
package com.caldebex.fotor.post.entities.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.ArrayList;
import java.util.List;

/**
 * The body of an author card: a title, the author and the photos shown with them.
 */
public class FeedAuthorContentEntity implements Parcelable, INonProguard {
    private String title;
    private AuthorBean author;
    private List<PhotoBean> photos;

    public FeedAuthorContentEntity() {
    }

    /**
     * Reading with AuthorBean's class loader lets Parcel find AuthorBean.CREATOR; an author
     * written as null reads back as null.
     */
    protected FeedAuthorContentEntity(Parcel in) {
        title = in.readString();
        author = in.readParcelable(AuthorBean.class.getClassLoader());
        // The list is created before readList fills it, so photos is never null after
        // unparcelling, even though it may be null on a bean built by the no-argument constructor.
        photos = new ArrayList<>();
        in.readList(photos, PhotoBean.class.getClassLoader());
    }

    public String getTitle() {
        return title;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public List<PhotoBean> getPhotos() {
        return photos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeParcelable(author, flags);
        // writeList writes each element through writeValue, so every photo must be of a type
        // Parcel can write, or this throws at runtime.
        dest.writeList(photos);
    }

    public static final Creator<FeedAuthorContentEntity> CREATOR = new Creator<FeedAuthorContentEntity>() {
        @Override
        public FeedAuthorContentEntity createFromParcel(Parcel in) {
            return new FeedAuthorContentEntity(in);
        }

        @Override
        public FeedAuthorContentEntity[] newArray(int size) {
            return new FeedAuthorContentEntity[size];
        }
    };

    /**
     * The author of a card.
     */
    public static class AuthorBean implements Parcelable, INonProguard {
        private String uid;
        private String nickname;
        private String headerUrl;
        private int role;
        private boolean photographerFlag;

        public AuthorBean() {
        }

        /**
         * Reads three strings, an int and then the flag byte, matching the order in writeToParcel.
         */
        protected AuthorBean(Parcel in) {
            uid = in.readString();
            nickname = in.readString();
            headerUrl = in.readString();
            role = in.readInt();
            // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
            photographerFlag = in.readByte() != 0;
        }

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeaderUrl() {
            return headerUrl;
        }

        public int getRole() {
            return role;
        }

        public boolean isPhotographerFlag() {
            return photographerFlag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uid);
            dest.writeString(nickname);
            dest.writeString(headerUrl);
            dest.writeInt(role);
            dest.writeByte((byte) (photographerFlag ? 1 : 0));
        }

        /**
         * Needed by readParcelable in the outer constructor; without it the nested author could
         * not be rebuilt.
         */
        public static final Creator<AuthorBean> CREATOR = new Creator<AuthorBean>() {
            @Override
            public AuthorBean createFromParcel(Parcel in) {
                return new AuthorBean(in);
            }

            @Override
            public AuthorBean[] newArray(int size) {
                return new AuthorBean[size];
            }
        };
    }
}
