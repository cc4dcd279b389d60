/*
 * Holds a wallet snapshot (user id, several amounts as doubles and a region flag) and moves it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor share a
 * fixed field sequence that differs from declaration order, so the two must always be edited
 * together. Access from outside the class is read-only, through getters and a boolean view of the
 * region flag.
 */
package com.caldebex.fotor.account.wallet.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的钱包
 */
public class WalletInfo implements Parcelable {
    private String uid;
    private double money;
    private double withdrawingMoney;//待提现现金
    private double estimateMoney;//预估收益
    private double allMoney;//总收益
    private double latestMoney;
    private int isChina;// 是否中国用户：1是

    /**
     * Leaves uid null, every amount at 0.0 and isChina at 0, so isChina() reports false.
     */
    public WalletInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeDouble(this.money);
        dest.writeDouble(this.withdrawingMoney);
        dest.writeDouble(this.estimateMoney);
        // Sits between estimateMoney and allMoney, not in declaration order; the Parcel
        // constructor reads it at the same position, and moving it on one side only would shift
        // every later value.
        dest.writeInt(this.isChina);
        dest.writeDouble(this.allMoney);
        dest.writeDouble(this.latestMoney);
    }

    protected WalletInfo(Parcel in) {
        this.uid = in.readString();
        this.money = in.readDouble();
        this.withdrawingMoney = in.readDouble();
        this.estimateMoney = in.readDouble();
        // Read with readInt to match the writeInt above; a double read here would misalign the
        // remaining fields.
        this.isChina = in.readInt();
        this.allMoney = in.readDouble();
        this.latestMoney = in.readDouble();
    }

    public static final Parcelable.Creator<WalletInfo> CREATOR = new Parcelable.Creator<WalletInfo>() {
        @Override
        public WalletInfo createFromParcel(Parcel source) {
            return new WalletInfo(source);
        }

        @Override
        public WalletInfo[] newArray(int size) {
            return new WalletInfo[size];
        }
    };

    public double getAllMoney() {
        return allMoney;
    }

    public double getEstimateMoney() {
        return estimateMoney;
    }

    public double getLatestMoney() {
        return latestMoney;
    }

    public double getMoney() {
        return money;
    }

    public double getWithdrawingMoney() {
        return withdrawingMoney;
    }

    public boolean isChina() {
        // Only the value 1 counts as true; 0, the default, or any other code yields false.
        return isChina == 1;
    }

    @Override
    public String toString() {
        return "WalletInfo{" +
                "uid='" + uid + '\'' +
                ", money=" + money +
                ", withdrawingMoney=" + withdrawingMoney +
                ", estimateMoney=" + estimateMoney +
                ", isChina=" + isChina +
                ", allMoney=" + allMoney +
                ", latestMoney=" + latestMoney +
                '}';
    }
}
