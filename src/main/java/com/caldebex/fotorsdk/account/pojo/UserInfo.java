/*
 * Groups a user's profile with one page of that user's photos, each a nested Parcelable that the
 * outer object writes and reads as a whole. Profile holds account details, contact-info states, a
 * role number checked through UserRole, and the flag that isCommunityAdmin reads. Photos holds
 * page counters as strings and the ContestPhotoData list. Each Parcel constructor reads its fields
 * in the order its writeToParcel writes them, so the three classes must change in step.
 */
package com.caldebex.fotorsdk.account.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotorsdk.account.UserRole;

import java.util.ArrayList;
import java.util.List;

public class UserInfo implements Parcelable {
    private Profile profile;
    private Photos photos;

	public UserInfo() {
	}
    
    /**
     * Each nested object is read with its own class loader, in the order writeToParcel writes
     * them: profile first, then photos.
     */
    private UserInfo(Parcel in) {
        profile = in.readParcelable(Profile.class.getClassLoader());
        photos = in.readParcelable(Photos.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeParcelable records the class before the fields, so the reader needs no fixed type;
		// a null profile or photos is written as null and read back as null.
		dest.writeParcelable(profile, flags);
		dest.writeParcelable(photos, flags);
        
	}

    /**
     * False when profile is null; otherwise returns the profile's superFotor flag, which has no
     * setter and in this code is set only by the Parcel constructor.
     */
    public boolean isCommunityAdmin() {
        return profile != null && Profile.isSuperFotor(profile);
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
    
    public static class Photos implements Parcelable {
        /**
         * Page numbers are kept as strings and are not parsed here.
         */
        private String totalPage;
        private String currentPage;
        private List<ContestPhotoData> data;
        
        public Photos() {
        }
        
        /**
         * The default constructor leaves data null, but this one always builds a non-null list,
         * empty if nothing was written.
         */
        private Photos(Parcel in) {
            totalPage = in.readString();
            currentPage = in.readString();
            data = new ArrayList<ContestPhotoData>();
            in.readTypedList(data, ContestPhotoData.CREATOR);
        }
        
        public String getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(String currentPage) {
            this.currentPage = currentPage;
        }

        public List<ContestPhotoData> getData() {
            return data;
        }
        
        /**
         * Maps each photo to its photoUri in list order, so three photos give three addresses,
         * nulls included; data must be non-null.
         */
        public List<String> getSimpleData(){
            List<String> thumbData = new ArrayList<String>();
            for(ContestPhotoData photo : data){
                thumbData.add(photo.photoUri);
            }
            return thumbData;
        }

        public void setData(List<ContestPhotoData> data) {
            this.data = data;
        }

        public String getTotalPage() {
            return totalPage;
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
            dest.writeString(totalPage);
            dest.writeString(currentPage);
            dest.writeTypedList(data);
        }
        
        public static final Creator<UserInfo.Photos> CREATOR = new Creator<UserInfo.Photos>() {

            @Override
            public UserInfo.Photos createFromParcel(Parcel source) {
                return new UserInfo.Photos(source);
            }

            @Override
            public UserInfo.Photos[] newArray(int size) {
                return new UserInfo.Photos[size];
            }
        };
    }

    public static class Profile implements Parcelable {
        private String id;
        private String nickname;
        private String email;
        private String gender;
        private String headerUrl;
        private String bgbanner;
        private String homePage;
        private int isHaveContactInfo;
        private int contactInfoStatus;
        private boolean superFotor;

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        /**
         * 角色信息,具体参考UserRole中的数据
         */
        private int role;


        public Profile() {
        }
        
        /**
         * Reads the eleven fields in writeToParcel's order, with role before superFotor;
         * superFotor is true only for byte 1.
         */
        protected Profile(Parcel in) {
            id = in.readString();
            nickname = in.readString();
            email = in.readString();
            gender = in.readString();
            headerUrl = in.readString();
            bgbanner = in.readString();
            homePage = in.readString();
            isHaveContactInfo = in.readInt();
            contactInfoStatus = in.readInt();
            role = in.readInt();
            superFotor = in.readByte() == 1;
        }


        public String getId() {
            return id;
        }

        /**
         * Static helper that reads the flag directly; profile must be non-null, which
         * isCommunityAdmin checks first.
         */
        static boolean isSuperFotor(Profile profile) {
            return profile.superFotor;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getHeaderUrl() {
            // The stored value no_avatar.jpg is reported as no avatar, so callers get null. The
            // field itself is unchanged, and writeToParcel sends it as stored.
            if("no_avatar.jpg".equals(headerUrl)) {
                return null;
            }
            return headerUrl;
        }

        public void setHeaderUrl(String headerUrl) {
            this.headerUrl = headerUrl;
        }

        public String getBgbanner() {
            return bgbanner;
        }

        public void setBgbanner(String bgbanner) {
            this.bgbanner = bgbanner;
        }

        public String getHomePage() {
            return homePage;
        }

        public void setHomePage(String homePage) {
            this.homePage = homePage;
        }

        public int getIsHaveContactInfo() {
            return isHaveContactInfo;
        }

        public void setIsHaveContactInfo(int isHaveContactInfo) {
            this.isHaveContactInfo = isHaveContactInfo;
        }

        public int getContactInfoStatus() {
            return contactInfoStatus;
        }

        public void setContactInfoStatus(int contactInfoStatus) {
            this.contactInfoStatus = contactInfoStatus;
        }

        /**
         * True only for status 1; any other value, including the default 0, counts as not passed.
         */
        public boolean contactInfoIsPass() {
            return contactInfoStatus == 1;
        }

        /**
         * True only for 1; 0 and every other value mean there is no contact info.
         */
        public boolean haveContactInfo() {
            return isHaveContactInfo == 1;
        }

        /**
         * Both checks pass the raw role number to UserRole, which decides what each value means.
         */
        public boolean isFotorTeamUser() {
            return UserRole.isFotorTeamUser(role);
        }

        public boolean isOfficialUser() {
            return UserRole.isOfficialUser(role);
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(nickname);
            dest.writeString(email);
            dest.writeString(gender);
            dest.writeString(headerUrl);
            dest.writeString(bgbanner);
            dest.writeString(homePage);
            dest.writeInt(isHaveContactInfo);
            dest.writeInt(contactInfoStatus);
            dest.writeInt(role);
            dest.writeByte((byte) (superFotor ? 1 : 0));
        }
        
        public static final Creator<UserInfo.Profile> CREATOR = new Creator<UserInfo.Profile>() {

            @Override
            public UserInfo.Profile createFromParcel(Parcel source) {
                return new UserInfo.Profile(source);
            }

            @Override
            public UserInfo.Profile[] newArray(int size) {
                return new UserInfo.Profile[size];
            }
        };
    }

    public Photos getPhotos() {
        return photos;
    }

    public void setPhotos(Photos photos) {
        this.photos = photos;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }
}
