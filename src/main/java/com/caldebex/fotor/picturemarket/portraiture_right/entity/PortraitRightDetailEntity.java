/*
 * Maps the server's detail of a release to be signed into an outer bean holding the avatar address
 * and the terms. Only the nested terms bean is Parcelable, so the terms alone can be put in an
 * Intent or Bundle. The terms bean writes and reads its eight fields in one fixed order, two ints
 * followed by six strings.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * The release a model is asked to sign: the photographer's avatar and the release terms.
 */
public class PortraitRightDetailEntity implements INonProguard {
    private String headerUrl;
    private ModelReleaseInfoBean modelReleaseInfo;

    public String getHeaderUrl() {
        return headerUrl;
    }

    public ModelReleaseInfoBean getModelReleaseInfo() {
        return modelReleaseInfo;
    }

    /**
     * The release terms: its id, its type (0 for an adult model, else a child), the photographer's
     * name, address, phone and id number, and the licence fee with its currency.
     */
    public static class ModelReleaseInfoBean implements Parcelable, INonProguard {
        private int id;
        private int type;
        private String userFirstName;
        private String userAddress;
        private String userMobile;
        private String userIdNumber;
        /**
         * The fee is kept as text rather than a number, so this bean does no parsing or rounding
         * of it.
         */
        private String licenseFee;
        private String licenseFeeType;

        /**
         * Leaves every field null or 0 until something fills it; a no-argument constructor is what
         * a JSON mapper can use.
         */
        public ModelReleaseInfoBean() {
        }

        /**
         * Reads id and type, then the six strings, in the order writeToParcel writes them. A
         * change to one side must be made on the other, or values land in the wrong fields.
         */
        protected ModelReleaseInfoBean(Parcel in) {
            id = in.readInt();
            type = in.readInt();
            userFirstName = in.readString();
            userAddress = in.readString();
            userMobile = in.readString();
            userIdNumber = in.readString();
            licenseFee = in.readString();
            licenseFeeType = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(type);
            dest.writeString(userFirstName);
            dest.writeString(userAddress);
            dest.writeString(userMobile);
            dest.writeString(userIdNumber);
            dest.writeString(licenseFee);
            dest.writeString(licenseFeeType);
        }

        @Override
        public int describeContents() {
            // 0 because no file descriptors are among the fields.
            return 0;
        }

        /**
         * Parcel looks up this static CREATOR to rebuild the bean, for example when the terms are
         * read back out of a Bundle.
         */
        public static final Creator<ModelReleaseInfoBean> CREATOR = new Creator<ModelReleaseInfoBean>() {
            @Override
            public ModelReleaseInfoBean createFromParcel(Parcel in) {
                return new ModelReleaseInfoBean(in);
            }

            @Override
            public ModelReleaseInfoBean[] newArray(int size) {
                return new ModelReleaseInfoBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getUserFirstName() {
            return userFirstName;
        }

        public String getUserAddress() {
            return userAddress;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getUserIdNumber() {
            return userIdNumber;
        }

        public String getLicenseFee() {
            return licenseFee;
        }

        public String getLicenseFeeType() {
            return licenseFeeType;
        }
    }
}
