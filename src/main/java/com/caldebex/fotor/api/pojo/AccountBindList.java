package com.caldebex.fotor.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

/**
 * The sign-in accounts bound to the user: each an identity type ("google", "facebook", "email")
 * and the contact shown for it.
 */
public class AccountBindList implements INonProguard {
    private List<BindList> bindList;

    public List<BindList> getBindList() {
        return bindList;
    }

    public static class BindList implements INonProguard {
        private String identityType;
        private String contactInfo;

        public String getIdentityType() {
            return identityType;
        }

        public String getContactInfo() {
            return contactInfo;
        }
    }
}
