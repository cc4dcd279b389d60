/*
 * Specializes UserInfo for viewing another user, keeping a typed GuestProfile beside the profile
 * stored by the superclass. The two-argument constructor builds a minimal entry from a name and an
 * avatar URL, with an empty photo list.
 */
package com.caldebex.fotor.account.model;

import com.caldebex.fotorsdk.account.pojo.UserInfo;

import java.util.ArrayList;

public class GuestUserInfo extends UserInfo {

    private GuestProfile info;

    public GuestUserInfo() {
        super();
    }

    public GuestUserInfo(String username, String headurl) {
        super();
        Profile profile = new GuestProfile();
        profile.setNickname(username);
        profile.setHeaderUrl(headurl);

        setProfile(profile);

        Photos photos = new Photos();
        photos.setData(new ArrayList<>());
        setPhotos(photos);
    }

    @Override
    public Profile getProfile() {
        // Returns only the GuestProfile captured by setProfile; after setProfile with a plain
        // Profile this still returns the earlier GuestProfile, or null if none was set.
        return info;
    }


    @Override
    public void setProfile(Profile profile) {
        super.setProfile(profile);
        if (profile instanceof GuestProfile) {
            info = (GuestProfile) profile;
        }
    }

    public static class GuestProfile extends Profile {
        public boolean follow;
        public int totalImgFaved;
        public String pxbeeUniqueUri;
    }
}
