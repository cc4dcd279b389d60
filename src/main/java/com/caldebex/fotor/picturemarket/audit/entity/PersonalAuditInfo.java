/*
 * Carries a contributor's audit form and its server state as plain fields with getters and
 * setters, and moves it between screens as a Parcelable. writeToParcel writes all 27 fields in
 * declaration order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. PictureMarketActivity receives one this way from its launch extra and passes it on
 * to AuditEntranceActivity, and PersonalAuditResponse holds one as its data. isChinaArea is the
 * only derived value, read from userCountry.
 */
package com.caldebex.fotor.picturemarket.audit.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * A contributor's identity audit: the form the user fills in and the state the server gives it.
 */
public class PersonalAuditInfo implements INonProguard, Parcelable {
    private String userCountry;
    /**
     * One of three int fields, with idType and resultState. These are parceled with
     * writeInt/readInt, modifyInfo as a byte, and every other field as a string.
     */
    private int title;
    private String firstName;
    private String lastName;
    private String email;
    private String address;
    private String mobile;
    private String callingCode;
    private String phoneCountryCode;
    private String selectedCallingCode;
    private String selectedPhoneCountryCode;
    private String verifyCode;
    private int idType;
    private String idName;
    private String idNumber;
    private String idImageFront;
    private String idImageBack;
    private String idImageFrontSign;
    private String idImageBackSign;
    private String localRequiredFilePath;
    private String localOptionalFilePath;
    private String manuscriptUrls;
    private String workLink;
    private int resultState;
    private String checkStatusRemark;
    private String checkFailedReasonRemark;
    /**
     * Parceled as a single byte, 1 for true and 0 for false.
     */
    private boolean modifyInfo;

    /**
     * Leaves every field at its Java default: strings null, ints 0 and modifyInfo false.
     */
    public PersonalAuditInfo() {
    }

    /**
     * Reads must follow writeToParcel exactly, one call per field. Moving, adding or dropping one
     * read shifts every later value into the wrong field or type.
     */
    protected PersonalAuditInfo(Parcel in) {
        userCountry = in.readString();
        title = in.readInt();
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
        address = in.readString();
        mobile = in.readString();
        callingCode = in.readString();
        phoneCountryCode = in.readString();
        selectedCallingCode = in.readString();
        selectedPhoneCountryCode = in.readString();
        verifyCode = in.readString();
        // The int slot for idType sits between verifyCode and idName, matching its place in
        // writeToParcel.
        idType = in.readInt();
        idName = in.readString();
        idNumber = in.readString();
        idImageFront = in.readString();
        idImageBack = in.readString();
        idImageFrontSign = in.readString();
        idImageBackSign = in.readString();
        localRequiredFilePath = in.readString();
        localOptionalFilePath = in.readString();
        manuscriptUrls = in.readString();
        workLink = in.readString();
        // resultState is read as an int between workLink and checkStatusRemark, as it is written.
        resultState = in.readInt();
        checkStatusRemark = in.readString();
        checkFailedReasonRemark = in.readString();
        // Any non-zero byte reads as true; writeToParcel only writes 1 or 0.
        modifyInfo = in.readByte() != 0;
    }

    /** Whether the chosen country is mainland China, whose audit asks for the domestic documents. */
    public boolean isChinaArea() {
        // equalsIgnoreCase on the constant makes a null userCountry return false instead of
        // throwing, and "cn" counts as China.
        return AreaEntity.CHINA_CODE.equalsIgnoreCase(userCountry);
    }

    public String getUserCountry() {
        return userCountry;
    }

    /**
     * The setters store values as given, with no checks. A null string is allowed, and
     * Parcel.writeString and readString carry it through as null.
     */
    public void setUserCountry(String userCountry) {
        this.userCountry = userCountry;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCallingCode() {
        return callingCode;
    }

    public void setCallingCode(String callingCode) {
        this.callingCode = callingCode;
    }

    public String getPhoneCountryCode() {
        return phoneCountryCode;
    }

    public void setPhoneCountryCode(String phoneCountryCode) {
        this.phoneCountryCode = phoneCountryCode;
    }

    public String getSelectedCallingCode() {
        return selectedCallingCode;
    }

    public void setSelectedCallingCode(String selectedCallingCode) {
        this.selectedCallingCode = selectedCallingCode;
    }

    public String getSelectedPhoneCountryCode() {
        return selectedPhoneCountryCode;
    }

    public void setSelectedPhoneCountryCode(String selectedPhoneCountryCode) {
        this.selectedPhoneCountryCode = selectedPhoneCountryCode;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public String getIdName() {
        return idName;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIdImageFront() {
        return idImageFront;
    }

    public void setIdImageFront(String idImageFront) {
        this.idImageFront = idImageFront;
    }

    public String getIdImageBack() {
        return idImageBack;
    }

    public void setIdImageBack(String idImageBack) {
        this.idImageBack = idImageBack;
    }

    public String getIdImageFrontSign() {
        return idImageFrontSign;
    }

    public void setIdImageFrontSign(String idImageFrontSign) {
        this.idImageFrontSign = idImageFrontSign;
    }

    public String getIdImageBackSign() {
        return idImageBackSign;
    }

    public void setIdImageBackSign(String idImageBackSign) {
        this.idImageBackSign = idImageBackSign;
    }

    public String getLocalRequiredFilePath() {
        return localRequiredFilePath;
    }

    public void setLocalRequiredFilePath(String localRequiredFilePath) {
        this.localRequiredFilePath = localRequiredFilePath;
    }

    public String getLocalOptionalFilePath() {
        return localOptionalFilePath;
    }

    public void setLocalOptionalFilePath(String localOptionalFilePath) {
        this.localOptionalFilePath = localOptionalFilePath;
    }

    public String getManuscriptUrls() {
        return manuscriptUrls;
    }

    public void setManuscriptUrls(String manuscriptUrls) {
        this.manuscriptUrls = manuscriptUrls;
    }

    public String getWorkLink() {
        return workLink;
    }

    public void setWorkLink(String workLink) {
        this.workLink = workLink;
    }

    public int getResultState() {
        return resultState;
    }

    public void setResultState(int resultState) {
        this.resultState = resultState;
    }

    public String getCheckStatusRemark() {
        return checkStatusRemark;
    }

    public void setCheckStatusRemark(String checkStatusRemark) {
        this.checkStatusRemark = checkStatusRemark;
    }

    public String getCheckFailedReasonRemark() {
        return checkFailedReasonRemark;
    }

    public void setCheckFailedReasonRemark(String checkFailedReasonRemark) {
        this.checkFailedReasonRemark = checkFailedReasonRemark;
    }

    public boolean isModifyInfo() {
        return modifyInfo;
    }

    public void setModifyInfo(boolean modifyInfo) {
        this.modifyInfo = modifyInfo;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract with the Parcel constructor. Any new field must be added
        // at the same position in both places.
        dest.writeString(userCountry);
        dest.writeInt(title);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeString(address);
        dest.writeString(mobile);
        dest.writeString(callingCode);
        dest.writeString(phoneCountryCode);
        dest.writeString(selectedCallingCode);
        dest.writeString(selectedPhoneCountryCode);
        dest.writeString(verifyCode);
        // idType is the first int after the twelve leading strings and title.
        dest.writeInt(idType);
        dest.writeString(idName);
        dest.writeString(idNumber);
        dest.writeString(idImageFront);
        dest.writeString(idImageBack);
        dest.writeString(idImageFrontSign);
        dest.writeString(idImageBackSign);
        dest.writeString(localRequiredFilePath);
        dest.writeString(localOptionalFilePath);
        dest.writeString(manuscriptUrls);
        dest.writeString(workLink);
        // resultState is written as an int between workLink and checkStatusRemark.
        dest.writeInt(resultState);
        dest.writeString(checkStatusRemark);
        dest.writeString(checkFailedReasonRemark);
        // A boolean is stored as a byte, 1 or 0, and the constructor turns it back with != 0.
        dest.writeByte((byte) (modifyInfo ? 1 : 0));
    }

    /**
     * Android looks up this static CREATOR to rebuild the object, for example when
     * getParcelableExtra reads the launch extra in PictureMarketActivity.
     */
    public static final Creator<PersonalAuditInfo> CREATOR = new Creator<PersonalAuditInfo>() {
        @Override
        public PersonalAuditInfo createFromParcel(Parcel in) {
            return new PersonalAuditInfo(in);
        }

        @Override
        public PersonalAuditInfo[] newArray(int size) {
            // Returns an array of the requested size whose entries are all null.
            return new PersonalAuditInfo[size];
        }
    };
}
