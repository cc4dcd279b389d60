/*
 * Holds the fields of a model release form (a date, two file paths, the model's details and an
 * agent's details) and carries them between Android components as a Parcelable. Callers fill the
 * fields through setters or the public fields, then call genPostParams to get a string map of
 * request parameters. Both the adult and the child builders start from genCommonParams, and
 * releaseType decides which one runs. The Parcel constructor and writeToParcel must keep the same
 * field order.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.release_sign;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class ModelReleaseSignPostEntity implements Parcelable {
    /**
     * The date parts are separate ints. They travel through the Parcel, but genPostParams never
     * puts them into a parameter map.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * Both paths are public and have no setters. They are parcelled like the other fields but are
     * not included in either parameter map.
     */
    public String mSignatureFilePath;
    public String mSnapShotFilePath;

    /**
     * Has no setter, so callers assign it directly. It is sent as "type" and picks the builder in
     * genPostParams.
     */
    public int releaseType;
    /**
     * Reached through getReleaseId and setReleaseId, and sent under the key "id".
     */
    private int id;

    private String modelFirstName;
    private String modelAddress;
    private String modelMobile;
    private int modelIdType;
    /**
     * Stored and parcelled whatever its value, but it reaches the adult map only when modelIdType
     * is -1.
     */
    private String modelIdName;
    private String modelIdNumber;
    private int modelSex;
    private String modelBirth;
    private String modelSign;
    private String modelImage;

    /**
     * Only the child builder reads the agent fields. That builder leaves out modelAddress,
     * modelMobile and every model ID field.
     */
    private String agentFirstName;
    private String agentAddress;
    private String agentMobile;
    private int agentIdType;
    private String agentIdName;
    private String agentIdNumber;
    private int agentRelation;
    /**
     * Kept in the Parcel for any relation value, but it enters the child map only when
     * agentRelation is 2.
     */
    private String agentRelationOther;

    public int getAgentIdType() {
        return agentIdType;
    }

    public int getAgentRelation() {
        return agentRelation;
    }

    public int getDay() {
        return mDay;
    }

    public String getModelBirth() {
        return modelBirth;
    }

    public int getModelIdType() {
        return modelIdType;
    }

    public int getModelSex() {
        return modelSex;
    }

    public int getMonth() {
        return mMonth;
    }

    public int getReleaseId() {
        return id;
    }

    public int getYear() {
        return mYear;
    }

    public void setAgentAddress(String agentAddress) {
        this.agentAddress = agentAddress;
    }

    public void setAgentFirstName(String agentFirstName) {
        this.agentFirstName = agentFirstName;
    }

    public void setAgentIdName(String agentIdName) {
        this.agentIdName = agentIdName;
    }

    public void setAgentIdNumber(String agentIdNumber) {
        this.agentIdNumber = agentIdNumber;
    }

    public void setAgentIdType(int agentIdType) {
        this.agentIdType = agentIdType;
    }

    public void setAgentMobile(String agentMobile) {
        this.agentMobile = agentMobile;
    }

    public void setAgentRelation(int agentRelation) {
        this.agentRelation = agentRelation;
    }

    public void setAgentRelationOther(String agentRelationOther) {
        this.agentRelationOther = agentRelationOther;
    }

    public void setDay(int day) {
        mDay = day;
    }

    public void setModelAddress(String modelAddress) {
        this.modelAddress = modelAddress;
    }

    public void setModelBirth(String modelBirth) {
        this.modelBirth = modelBirth;
    }

    public void setModelFirstName(String modelFirstName) {
        this.modelFirstName = modelFirstName;
    }

    public void setModelIdName(String modelIdName) {
        this.modelIdName = modelIdName;
    }

    public void setModelIdNumber(String modelIdNumber) {
        this.modelIdNumber = modelIdNumber;
    }

    public void setModelIdType(int modelIdType) {
        this.modelIdType = modelIdType;
    }

    public void setModelImage(String modelImage) {
        this.modelImage = modelImage;
    }

    public void setModelMobile(String modelMobile) {
        this.modelMobile = modelMobile;
    }

    public void setModelSex(int modelSex) {
        this.modelSex = modelSex;
    }

    public void setModelSign(String modelSign) {
        this.modelSign = modelSign;
    }

    public void setMonth(int month) {
        mMonth = month;
    }

    public void setReleaseId(int releaseId) {
        this.id = releaseId;
    }

    public void setYear(int year) {
        mYear = year;
    }

    /**
     * Int fields start at 0, so a fresh instance has releaseType 0 and builds the adult map. Its
     * String fields stay null until set.
     */
    public ModelReleaseSignPostEntity() {
    }


    /**
     * Reads values in exactly the order writeToParcel writes them. A Parcel holds no field names,
     * so one mismatched position would shift every value read after it. modelSign is read last
     * because it is also written last.
     */
    protected ModelReleaseSignPostEntity(Parcel in) {
        mYear = in.readInt();
        mMonth = in.readInt();
        mDay = in.readInt();
        mSignatureFilePath = in.readString();
        mSnapShotFilePath = in.readString();
        releaseType = in.readInt();
        id = in.readInt();
        modelFirstName = in.readString();
        modelAddress = in.readString();
        modelMobile = in.readString();
        modelIdType = in.readInt();
        modelIdName = in.readString();
        modelIdNumber = in.readString();
        modelSex = in.readInt();
        modelBirth = in.readString();
        modelImage = in.readString();
        agentFirstName = in.readString();
        agentAddress = in.readString();
        agentMobile = in.readString();
        agentIdType = in.readInt();
        agentIdName = in.readString();
        agentIdNumber = in.readString();
        agentRelation = in.readInt();
        agentRelationOther = in.readString();
        modelSign = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor. newArray only allocates
     * an array of nulls of the given size.
     */
    public static final Creator<ModelReleaseSignPostEntity> CREATOR = new Creator<ModelReleaseSignPostEntity>() {
        @Override
        public ModelReleaseSignPostEntity createFromParcel(Parcel in) {
            return new ModelReleaseSignPostEntity(in);
        }

        @Override
        public ModelReleaseSignPostEntity[] newArray(int size) {
            return new ModelReleaseSignPostEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only ints and Strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mYear);
        dest.writeInt(mMonth);
        dest.writeInt(mDay);
        dest.writeString(mSignatureFilePath);
        dest.writeString(mSnapShotFilePath);
        dest.writeInt(releaseType);
        dest.writeInt(id);
        dest.writeString(modelFirstName);
        dest.writeString(modelAddress);
        dest.writeString(modelMobile);
        dest.writeInt(modelIdType);
        dest.writeString(modelIdName);
        dest.writeString(modelIdNumber);
        dest.writeInt(modelSex);
        dest.writeString(modelBirth);
        dest.writeString(modelImage);
        dest.writeString(agentFirstName);
        dest.writeString(agentAddress);
        dest.writeString(agentMobile);
        dest.writeInt(agentIdType);
        dest.writeString(agentIdName);
        dest.writeString(agentIdNumber);
        dest.writeInt(agentRelation);
        dest.writeString(agentRelationOther);
        dest.writeString(modelSign);
    }

    /**
     * Builds the keys shared by both forms. Ints pass through String.valueOf, so releaseType 0
     * becomes "0". String fields are copied as they are, and since HashMap allows null values, an
     * unset field is stored as a null value rather than left out.
     */
    private Map<String, String> genCommonParams() {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("type", String.valueOf(releaseType));
        params.put("modelFirstName", modelFirstName);
        params.put("modelSex", String.valueOf(modelSex));
        params.put("modelBirth", modelBirth);
        params.put("modelSign", modelSign);
        params.put("modelImage", modelImage);
        return params;
    }

    /**
     * Adds the model's contact and ID fields to the common keys. For example, modelIdType 1 gives
     * "modelIdType"="1" and no modelIdName key, while -1 gives "-1" plus modelIdName.
     */
    private Map<String, String> internalGenAdultPostParams() {
        Map<String, String> params = genCommonParams();
        params.put("modelAddress", modelAddress);
        params.put("modelMobile", modelMobile);
        params.put("modelIdType", String.valueOf(modelIdType));
        // ID type -1 is sent together with its name
        if (modelIdType == -1) {
            params.put("modelIdName", modelIdName);
        }
        params.put("modelIdNumber", modelIdNumber);
        return params;
    }

    /**
     * Adds the agent's fields to the common keys. For example, agentRelation 0 sends
     * "agentRelation"="0" and drops any stored agentRelationOther, while 2 sends both.
     */
    private Map<String, String> internalGenChildPostParams() {
        Map<String, String> params = genCommonParams();
        params.put("agentFirstName", agentFirstName);
        params.put("agentRelation", String.valueOf(agentRelation));
        // relation 2 is sent together with its free-text description
        if (agentRelation == 2) {
            params.put("agentRelationOther", agentRelationOther);
        }
        params.put("agentAddress", agentAddress);
        params.put("agentMobile", agentMobile);
        params.put("agentIdType", String.valueOf(agentIdType));
        // Follows the same rule as the model ID: type -1 also sends agentIdName, and any other
        // type sends only the number.
        if (agentIdType == -1) {
            params.put("agentIdName", agentIdName);
        }
        params.put("agentIdNumber", agentIdNumber);
        return params;
    }

    /**
     * Each call returns a newly built map, so changing the result does not touch this entity.
     */
    public Map<String, String> genPostParams() {
        // release type 0 is the adult form, anything else the child form
        if (releaseType == 0) {
            return internalGenAdultPostParams();
        } else {
            return internalGenChildPostParams();
        }
    }
}
