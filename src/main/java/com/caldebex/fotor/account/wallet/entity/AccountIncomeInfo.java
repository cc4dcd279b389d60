/*
 * Holds one income record as plain fields with getters, and gives it to the wallet record list
 * through IRecordItem. The list reads its money, time, status and photo from here, while
 * recordType() always reports RecordFormatter.RECORD_TYPE_MY_INCOME. The record also travels in a
 * Parcel: writeToParcel writes it, and the Parcel constructor rebuilds it through CREATOR. Both
 * walk the nine fields in the same order.
 */
package com.caldebex.fotor.account.wallet.entity;

import android.os.Parcel;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotor.account.wallet.record.IRecordItem;
import com.caldebex.fotor.account.wallet.record.RecordFormatter;

/**
 * One income record: a sold photo or plan, its order, the estimated money and its status.
 */
public class AccountIncomeInfo implements IRecordItem, INonProguard {
    private int recordType;
    private String productSpecs;
    private int points;
    private String photoUrl;
    private double estimateMoney;
    private int status;
    private String goodsSn;
    private String orderSn;
    private long createTime;

    public AccountIncomeInfo() {
    }

    /**
     * Reads the nine fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in one place without the other shifts every later read.
     */
    protected AccountIncomeInfo(Parcel in) {
        recordType = in.readInt();
        productSpecs = in.readString();
        points = in.readInt();
        photoUrl = in.readString();
        estimateMoney = in.readDouble();
        status = in.readInt();
        goodsSn = in.readString();
        orderSn = in.readString();
        createTime = in.readLong();
    }

    public int getRecordType() {
        return recordType;
    }

    public String getProductSpecs() {
        return productSpecs;
    }

    public int getPoints() {
        return points;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public double getEstimateMoney() {
        return estimateMoney;
    }

    public int getStatus() {
        return status;
    }

    public String getGoodsSn() {
        return goodsSn;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public long getCreateTime() {
        return createTime;
    }

    @Override
    public int recordType() {
        // Returns the fixed income type whatever the recordType field holds; only getRecordType
        // returns that field.
        return RecordFormatter.RECORD_TYPE_MY_INCOME;
    }

    @Override
    public double recordMoney() {
        return estimateMoney;
    }

    @Override
    public long recordCreateTime() {
        return createTime;
    }

    @Override
    public int recordHandleStatus() {
        return status;
    }

    @Override
    public int withdrawIcon() {
        // Returns no icon resource: 0 for every income record.
        return 0;
    }

    @Override
    public String myIncomePhotoUrl() {
        return photoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order of the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(recordType);
        dest.writeString(productSpecs);
        dest.writeInt(points);
        dest.writeString(photoUrl);
        dest.writeDouble(estimateMoney);
        dest.writeInt(status);
        dest.writeString(goodsSn);
        dest.writeString(orderSn);
        dest.writeLong(createTime);
    }

    /**
     * Parcel readers rebuild the record through this creator; newArray only sizes an array of
     * nulls.
     */
    public static final Creator<AccountIncomeInfo> CREATOR = new Creator<AccountIncomeInfo>() {
        @Override
        public AccountIncomeInfo createFromParcel(Parcel in) {
            return new AccountIncomeInfo(in);
        }

        @Override
        public AccountIncomeInfo[] newArray(int size) {
            return new AccountIncomeInfo[size];
        }
    };
}
