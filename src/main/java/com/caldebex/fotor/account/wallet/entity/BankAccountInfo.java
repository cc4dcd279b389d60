/*
 * Carries a payout account, with setters for filling it in and Parcelable support for writing it
 * to a Parcel and reading it back. Which of account, alipayAccount or bankAccount matters depends
 * on type. This class neither checks nor enforces that: every field is kept and copied as it is.
 */
package com.caldebex.fotor.account.wallet.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * The account a contributor's earnings are paid to: type 1 bank, 2 Alipay, 4 PayPal.
 */
public class BankAccountInfo implements INonProguard, Parcelable {
    /**
     * No default is set, so a new instance has type 0, which matches none of the listed kinds
     * until setType is called.
     */
    private int type;
    private String account;
    private String accountName;
    private String alipayAccount;
    private String bankAccount;
    private String bankDetail;
    private String bankType;

    public BankAccountInfo() {
    }

    /**
     * Reads back in writeToParcel's order: the int type first, then the six strings in declaration
     * order. A new field has to go in at the same position in both places.
     */
    protected BankAccountInfo(Parcel in) {
        type = in.readInt();
        account = in.readString();
        accountName = in.readString();
        alipayAccount = in.readString();
        bankAccount = in.readString();
        bankDetail = in.readString();
        bankType = in.readString();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankDetail() {
        return bankDetail;
    }

    public void setBankDetail(String bankDetail) {
        this.bankDetail = bankDetail;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(account);
        dest.writeString(accountName);
        dest.writeString(alipayAccount);
        dest.writeString(bankAccount);
        dest.writeString(bankDetail);
        dest.writeString(bankType);
    }

    /**
     * Rebuilds each instance through the protected Parcel constructor. newArray only allocates, so
     * every slot starts as null.
     */
    public static final Creator<BankAccountInfo> CREATOR = new Creator<BankAccountInfo>() {
        @Override
        public BankAccountInfo createFromParcel(Parcel in) {
            return new BankAccountInfo(in);
        }

        @Override
        public BankAccountInfo[] newArray(int size) {
            return new BankAccountInfo[size];
        }
    };
}
