/*
 * Holds one selectable country as its code, name and phone code. All three are set only through
 * the constructor, and isChinaArea compares the code with CHINA_CODE.
 */
package com.caldebex.fotor.picturemarket.audit.entity;

import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * A country a contributor can choose, with its dialling code.
 */
public class AreaEntity implements INonProguard {
    public static final String CHINA_CODE = "CN";

    private String countryCode;
    private String countryName;
    private String phoneCode;

    /**
     * The no-argument form leaves all three fields null; isChinaArea then returns false.
     */
    public AreaEntity() {
    }

    public AreaEntity(String countryCode, String countryName, String phoneCode) {
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.phoneCode = phoneCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public boolean isChinaArea() {
        // Calling equalsIgnoreCase on the constant keeps a null countryCode from throwing. Both
        // "cn" and "CN" match.
        return CHINA_CODE.equalsIgnoreCase(countryCode);
    }
}
