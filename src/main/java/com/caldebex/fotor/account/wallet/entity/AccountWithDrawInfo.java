/*
 * Holds one withdrawal record and lets it travel in a Parcel and appear through the IRecordItem
 * accessors. The Parcel constructor and CREATOR rebuild exactly what writeToParcel wrote. The
 * record* methods hand back the same fields as the plain getters, and the record type is fixed to
 * RecordFormatter.RECORD_TYPE_WITHDRAW.
 */
package com.caldebex.fotor.account.wallet.entity;

import android.os.Parcel;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotor.account.wallet.record.IRecordItem;
import com.caldebex.fotor.account.wallet.record.RecordFormatter;
import com.caldebex.photoeffectstudio.R;

/**
 * One withdrawal: the money, the account it went to, its status and, when it failed, why.
 */
public class AccountWithDrawInfo implements IRecordItem, INonProguard {
    /**
     * Fields are filled from server JSON or from a Parcel. There are no setters, so nothing in
     * this class changes an instance after that.
     */
    private double withdrawMoney;
    private int dealStatus;
    private String failedReason;
    private int withdrawAccountType;
    private String withdrawAccount;
    private String serialNumber;
    private long createTime;

    public AccountWithDrawInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: double, int, string, int, string, string,
     * long. Adding or moving a field in one place but not the other shifts every later read.
     */
    protected AccountWithDrawInfo(Parcel in) {
        withdrawMoney = in.readDouble();
        dealStatus = in.readInt();
        failedReason = in.readString();
        withdrawAccountType = in.readInt();
        withdrawAccount = in.readString();
        serialNumber = in.readString();
        createTime = in.readLong();
    }

    public double getWithdrawMoney() {
        return withdrawMoney;
    }

    public int getDealStatus() {
        return dealStatus;
    }

    public String getFailedReason() {
        return failedReason;
    }

    public int getWithdrawAccountType() {
        return withdrawAccountType;
    }

    public String getWithdrawAccount() {
        return withdrawAccount;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public long getCreateTime() {
        return createTime;
    }

    @Override
    public int recordType() {
        // Every withdrawal reports this same record type, whatever its account kind or status.
        return RecordFormatter.RECORD_TYPE_WITHDRAW;
    }

    @Override
    public double recordMoney() {
        return withdrawMoney;
    }

    @Override
    public long recordCreateTime() {
        return createTime;
    }

    @Override
    public int recordHandleStatus() {
        // The status is passed through as the raw number in dealStatus; nothing is mapped here.
        return dealStatus;
    }

    /** The icon of the account kind the money went to. */
    @Override
    public int withdrawIcon() {
        // Only Alipay and PayPal get their own icon. Any other type falls through to the UnionPay
        // icon, including an unknown one or the int default 0.
        if (withdrawAccountType == RecordFormatter.WITHDRAW_ACCOUNT_TYPE_ALIPAY) {
            return R.drawable.account_coin_type_alipay;
        } else if (withdrawAccountType == RecordFormatter.WITHDRAW_ACCOUNT_TYPE_PAY_PAL) {
            return R.drawable.account_coin_type_paypal;
        }
        return R.drawable.account_coin_type_unionpay;
    }

    @Override
    public String myIncomePhotoUrl() {
        // A withdrawal carries no photo, so this is always null.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(withdrawMoney);
        dest.writeInt(dealStatus);
        dest.writeString(failedReason);
        dest.writeInt(withdrawAccountType);
        dest.writeString(withdrawAccount);
        dest.writeString(serialNumber);
        dest.writeLong(createTime);
    }

    public static final Creator<AccountWithDrawInfo> CREATOR = new Creator<AccountWithDrawInfo>() {
        @Override
        public AccountWithDrawInfo createFromParcel(Parcel in) {
            return new AccountWithDrawInfo(in);
        }

        @Override
        public AccountWithDrawInfo[] newArray(int size) {
            return new AccountWithDrawInfo[size];
        }
    };
}
