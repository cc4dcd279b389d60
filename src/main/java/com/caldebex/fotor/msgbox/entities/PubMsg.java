/*
 * Holds a public message-box entry on top of MainMsgBase, adding a display location, an ad link,
 * sub-messages, button texts, a button color and two flags, and moves it between three forms: a
 * database Cursor row, a Parcel and ContentValues. getTableMap declares the extra columns, the
 * Cursor constructor reads whichever of them the row has, and obtainAllContentValues writes them
 * back through PubContentValuesBuilder, with sub-messages stored as Gson JSON text and flags as
 * 0/1 integers. The Parcel constructor and writeToParcel must keep the same field order after the
 * superclass part. isShouldDisplay turns the comma-separated display location into a bit mask and
 * tests it against a screen position.
 */
package com.caldebex.fotor.msgbox.entities;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.firebase.abt.component.Myb.xkLRy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

/**
 * 公共消息类
 */
public class PubMsg extends MainMsgBase {

    /**
     * 【内部消息标识】广告跳转链接
     */
    public static final String FIELD_ADVLINK = "advLink";
    /**
     * 【内部消息标识】消息的展示位置, 以逗号分隔
     */
    public static final String FIELD_DISPLAY_LOCATION = "displayLocation";
    /**
     * 【内部消息标识】子消息列表
     */
    public static final String FIELD_SUBMSGS = "subMsgs";
    /**
     * 【内部消息标识】详情按钮
     */
    public static final String FIELD_DETAIL_BTN = "detailBtn";
    /**
     * 【内部消息标识】取消按钮
     */
    public static final String FIELD_CANCEL_BTN = "cancelBtn";
    /**
     * 【内部消息标识】按钮背景色
     */
    public static final String FIELD_TARGET_BTN_BG_COLOR = "targetBtnBgColor";
    /**
     * 【内部消息标识】是否隐藏过期消息
     */
    public static final String FIELD_IS_HIDE_EXPIRED = "hideExpired";
    /**
     * 【内部消息标识】是否为一次性的广告消息
     */
    public static final String FIELD_IS_ONESHOT_AD = "oneshotAd";

    /**
     * Rebuilds instances through the protected Parcel constructor, so the field order there must
     * match writeToParcel.
     */
    public static final Parcelable.Creator<PubMsg> CREATOR = new Parcelable.Creator<PubMsg>() {
        @Override
        public PubMsg createFromParcel(Parcel source) {
            return new PubMsg(source);
        }

        @Override
        public PubMsg[] newArray(int size) {
            return new PubMsg[size];
        }
    };

    // 公共消息字段
    protected String displayLocation, advLink;
    /**
     * Kept as a typed list in memory but stored in the database as a single JSON text column.
     */
    protected ArrayList<SubMsg> subMsgs;
    protected String detailBtn, cancelBtn;
    protected String targetBtnBgColor;
    /**
     * Both flags map to INTEGER columns, and only the stored value 1 reads back as true.
     */
    protected boolean hideExpired;
    protected boolean oneshotAd;

    public PubMsg() {
    }

    /**
     * Reads the superclass columns first, then reads each extra column only if the cursor's
     * projection includes it, since getColumnIndex returns -1 otherwise. A partial query therefore
     * leaves missing fields at their defaults: null for the texts and the list, false for the
     * flags.
     */
    public PubMsg(Cursor c) {
        super(c);
        int _index;
        _index = c.getColumnIndex(FIELD_DISPLAY_LOCATION);
        if (_index != -1)
            this.displayLocation = c.getString(_index);
        _index = c.getColumnIndex(FIELD_SUBMSGS);
        // Parses the stored JSON array into ArrayList<SubMsg>; the anonymous TypeToken keeps the
        // generic element type that a plain class literal would lose.
        if (_index != -1)
            this.subMsgs = new Gson().fromJson(c.getString(_index), new TypeToken<ArrayList<SubMsg>>() {
            }.getType());

        if (c.getColumnIndex(FIELD_ADVLINK) != -1)
            this.advLink = c.getString(c.getColumnIndex(FIELD_ADVLINK));
        if (c.getColumnIndex(FIELD_DETAIL_BTN) != -1)
            this.detailBtn = c.getString(c.getColumnIndex(FIELD_DETAIL_BTN));
        if (c.getColumnIndex(FIELD_CANCEL_BTN) != -1)
            this.cancelBtn = c.getString(c.getColumnIndex(FIELD_CANCEL_BTN));
        if (c.getColumnIndex(FIELD_TARGET_BTN_BG_COLOR) != -1)
            this.targetBtnBgColor = c.getString(c.getColumnIndex(FIELD_TARGET_BTN_BG_COLOR));
        // Any stored value other than 1, such as 0 or 2, yields false.
        if (c.getColumnIndex(FIELD_IS_HIDE_EXPIRED) != -1)
            this.hideExpired = (c.getInt(c.getColumnIndex(FIELD_IS_HIDE_EXPIRED)) == 1);
        if (c.getColumnIndex(FIELD_IS_ONESHOT_AD) != -1)
            this.oneshotAd = (c.getInt(c.getColumnIndex(FIELD_IS_ONESHOT_AD)) == 1);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them after the superclass part; each
     * boolean comes back from one byte, and any nonzero byte means true.
     */
    protected PubMsg(Parcel in) {
        super(in);
        this.displayLocation = in.readString();
        this.subMsgs = in.createTypedArrayList(SubMsg.CREATOR);
        this.advLink = in.readString();
        this.detailBtn = in.readString();
        this.cancelBtn = in.readString();
        this.targetBtnBgColor = in.readString();
        this.hideExpired = in.readByte() != 0;
        this.oneshotAd = in.readByte() != 0;
    }

    /**
     * Adds this class's columns and their SQLite type clauses to the superclass map; the two flag
     * columns default to 0, so rows inserted without them still satisfy NOT NULL.
     */
    public static Map<String, String> getTableMap() {
        Map<String, String> tableMap = MainMsgBase.getTableMap();

        tableMap.put(FIELD_ADVLINK, "TEXT");
        tableMap.put(FIELD_DISPLAY_LOCATION, "TEXT");
        tableMap.put(FIELD_SUBMSGS, "TEXT");
        tableMap.put(FIELD_DETAIL_BTN, "TEXT");
        tableMap.put(FIELD_CANCEL_BTN, "TEXT");
        tableMap.put(FIELD_TARGET_BTN_BG_COLOR, "TEXT");
        tableMap.put(FIELD_IS_HIDE_EXPIRED, "INTEGER NOT NULL DEFAULT 0");
        tableMap.put(FIELD_IS_ONESHOT_AD, "INTEGER NOT NULL DEFAULT 0");

        return tableMap;
    }

    public String getAdvLink() {
        return advLink;
    }

    public String getCancelBtn() {
        return cancelBtn;
    }

    public String getDetailBtn() {
        return detailBtn;
    }

    public String getDisplayLocation() {
        return displayLocation;
    }

    public ArrayList<SubMsg> getSubMsgs() {
        return subMsgs;
    }

    public String getTargetBtnBgColor() {
        return targetBtnBgColor;
    }

    /**
     * 判断消息是否为广告样式
     */
    public boolean isAdsWebViewStyle() {
        boolean isAds = false;
        // TextUtils.isEmpty treats both null and an empty string as no link, so only a non-empty
        // advLink marks the ad style.
        if (!TextUtils.isEmpty(this.advLink)) {
            isAds = true;
        }
        return isAds;
    }

    public boolean isHideExpired() {
        return hideExpired;
    }

    public boolean isOneshotAd() {
        return oneshotAd;
    }

    /**
     * 判断消息是否需要在指定位置展示
     *
     * @param msgLoc 界面位置
     */
    public boolean isShouldDisplay(int msgLoc) {
        // Example: displayLocation "1,4" gives mask 5. msgLoc 4 passes because 5 & 4 == 4, msgLoc
        // 2 fails because 5 & 2 == 0, and msgLoc 0 goes to the second branch and fails.
        boolean needDisplay = false;
        int msgEventInt = this.convertToIntEvent();
        // The mask becomes -1 whenever any listed value is -1, because OR with -1 keeps every bit
        // set.
        if (msgEventInt == -1
                && msgLoc != 0
                && msgLoc != -3) {
            // 消息位置为 -1 时, 除 0 和 -3 外的界面位置均展示
            needDisplay = true;
        } else if (msgEventInt == 0
                || msgLoc == 0) {
            // 消息位置/界面位置为 0 时, 消息不展示
            needDisplay = false;
        } else {
            needDisplay = typeOf(msgEventInt, msgLoc);
        }
        return needDisplay;
    }

    /**
     * 判断传入type值是否包含
     */
    private static boolean typeOf(int displayLoc, int type) {
        // True only when every bit of type is also set in displayLoc, e.g. (6 & 2) == 2 but (6 &
        // 3) != 3.
        return (displayLoc & type) == type;
    }

    /**
     * 将String转换为Int类型, 解析失败时返回 0
     */
    private int convertToIntEvent() {
        // A null displayLocation or any non-integer part throws inside the try, so the result
        // falls back to 0 rather than to the bits parsed so far; for example "1,x" gives 0, not 1.
        int typeInt = 0;
        try {
            // Parts are not trimmed, so a space after a comma, as in "1, 2", fails to parse and
            // makes the whole mask 0.
            String[] typeAry = this.displayLocation.split(",");
            int result = 0;
            for (int i = 0; i < typeAry.length; i++) {
                // Parts are combined with bitwise OR, so "1,2,4" gives 7, and a duplicate such as
                // "2,2" changes nothing.
                result |= Integer.valueOf(typeAry[i]).intValue();
            }
            typeInt = result;
        } catch (Exception err) {
        }
        return typeInt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ContentValues obtainAllContentValues() {
        ContentValues cValues = super.obtainAllContentValues();
        PubContentValuesBuilder available = new PubContentValuesBuilder();
        available
                .putAdvLink(advLink)
                .putSubMsg(subMsgs)
                .putDisplayLocation(displayLocation)
                .putDetailBtn(detailBtn)
                .putCancelBtn(cancelBtn)
                .putTargetBtnBgColor(targetBtnBgColor)
                .putIsHideExpired(hideExpired)
                .putIsOneshotAd(oneshotAd);
        // putAll copies the builder's entries into the superclass set, replacing any key that both
        // contain.
        cValues.putAll(available.build());

        return cValues;
    }

    public void setAdvLink(String advLink) {
        this.advLink = advLink;
    }

    public void setCancelBtn(String cancelBtn) {
        this.cancelBtn = cancelBtn;
    }

    public void setDetailBtn(String detailBtn) {
        this.detailBtn = detailBtn;
    }

    public void setDisplayLocation(String displayLocation) {
        this.displayLocation = displayLocation;
    }

    public void setIsHideExpired(boolean isHideExpired) {
        this.hideExpired = isHideExpired;
    }

    public void setIsOneshotAd(boolean isOneshotAd) {
        this.oneshotAd = isOneshotAd;
    }

    public void setSubMsgs(ArrayList<SubMsg> subMsgs) {
        this.subMsgs = subMsgs;
    }

    public void setTargetBtnBgColor(String targetBtnBgColor) {
        this.targetBtnBgColor = targetBtnBgColor;
    }

    @Override
    public String toString() {
        return "\n" + super.toString() +
                "PubMsg{" +
                "displayLocation='" + displayLocation + '\'' +
                ", subMsgs=" + subMsgs +
                ", advLink='" + advLink + '\'' +
                ", detailBtn='" + detailBtn + '\'' +
                xkLRy.lZeiARXO + cancelBtn + '\'' +
                ", targetBtnBgColor='" + targetBtnBgColor + '\'' +
                ", hideExpired='" + hideExpired + '\'' +
                ", oneshotAd='" + oneshotAd + '\'' +
                '}' + "\n";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first. The order below must stay in step with the Parcel
        // constructor, or values are read into the wrong members.
        super.writeToParcel(dest, flags);
        dest.writeString(this.displayLocation);
        dest.writeTypedList(this.subMsgs);
        dest.writeString(this.advLink);
        dest.writeString(this.detailBtn);
        dest.writeString(this.cancelBtn);
        dest.writeString(this.targetBtnBgColor);
        dest.writeByte(this.hideExpired ? (byte) 1 : (byte) 0);
        dest.writeByte(this.oneshotAd ? (byte) 1 : (byte) 0);
    }

    /**
     * Collects optional column values and emits only those that were set; the flags use boxed
     * Boolean so that null means "not set", which is distinct from false.
     */
    public static class PubContentValuesBuilder extends MainContentValuesBuilder {
        protected String displayLocation, advLink;
        protected ArrayList<SubMsg> subMsgs;
        protected String detailBtn, cancelBtn;
        protected String targetBtnBgColor;
        protected Boolean isHideExpired;
        protected Boolean isOneshotAd;

        @Override
        public ContentValues build() {
            ContentValues cValues = super.build();
            if (this.displayLocation != null) {
                cValues.put(FIELD_DISPLAY_LOCATION, this.displayLocation);
            }
            // An empty list is skipped just like null, so no "[]" text is ever written.
            if (this.subMsgs != null && !this.subMsgs.isEmpty()) {
                cValues.put(FIELD_SUBMSGS, new Gson().toJson(this.subMsgs));
            }

            if (this.advLink != null) {
                cValues.put(FIELD_ADVLINK, this.advLink);
            }
            if (this.detailBtn != null) {
                cValues.put(FIELD_DETAIL_BTN, this.detailBtn);
            }
            if (this.cancelBtn != null) {
                cValues.put(FIELD_CANCEL_BTN, this.cancelBtn);
            }
            if (this.targetBtnBgColor != null) {
                cValues.put(FIELD_TARGET_BTN_BG_COLOR, this.targetBtnBgColor);
            }
            if (this.isHideExpired != null) {
                // Stored as 1 or 0 to match the INTEGER column, which the Cursor constructor
                // compares with 1.
                cValues.put(FIELD_IS_HIDE_EXPIRED, Integer.valueOf(this.isHideExpired ? 1 : 0));
            }
            if (this.isOneshotAd != null) {
                cValues.put(FIELD_IS_ONESHOT_AD, Integer.valueOf(this.isOneshotAd ? 1 : 0));
            }
            return cValues;
        }

        public PubContentValuesBuilder putAdvLink(String advLink) {
            this.advLink = advLink;
            return this;
        }

        public PubContentValuesBuilder putCancelBtn(String cancelBtn) {
            this.cancelBtn = cancelBtn;
            return this;
        }

        public PubContentValuesBuilder putDetailBtn(String detailBtn) {
            this.detailBtn = detailBtn;
            return this;
        }

        public PubContentValuesBuilder putDisplayLocation(String displayLocation) {
            this.displayLocation = displayLocation;
            return this;
        }

        /**
         * The primitive argument is boxed, so once this is called the flag is always written by
         * build.
         */
        public PubContentValuesBuilder putIsHideExpired(boolean isHideExpired) {
            this.isHideExpired = isHideExpired;
            return this;
        }

        public PubContentValuesBuilder putIsOneshotAd(boolean isOneshotAd) {
            this.isOneshotAd = isOneshotAd;
            return this;
        }

        public PubContentValuesBuilder putSubMsg(ArrayList<SubMsg> subMsgs) {
            this.subMsgs = subMsgs;
            return this;
        }

        public PubContentValuesBuilder putTargetBtnBgColor(String targetBtnBgColor) {
            this.targetBtnBgColor = targetBtnBgColor;
            return this;
        }
    }
}
