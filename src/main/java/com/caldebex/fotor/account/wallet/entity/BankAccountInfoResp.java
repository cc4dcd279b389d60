/*
 * Parcelable response wrapper that carries one BankAccountInfo payload on top of the BaseModel
 * fields. writeToParcel writes the base fields first and then the payload. The Parcel constructor
 * reads them back in that same order, and CREATOR uses that constructor to rebuild instances.
 */
package com.caldebex.fotor.account.wallet.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.base.fomediation.utils.INonProguard;

public class BankAccountInfoResp extends BaseModel implements INonProguard {
    private BankAccountInfo data;

    protected BankAccountInfoResp(Parcel in) {
        super(in);
        // Must follow super(in) so the base fields are consumed first; the class loader lets the
        // nested Parcelable be resolved.
        data = in.readParcelable(BankAccountInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields to mirror the read order in the Parcel constructor.
        dest.writeParcelable(data, flags);
    }

    public static final Parcelable.Creator<BankAccountInfoResp> CREATOR = new Parcelable.Creator<BankAccountInfoResp>() {
        @Override
        public BankAccountInfoResp createFromParcel(Parcel source) {
            return new BankAccountInfoResp(source);
        }

        @Override
        public BankAccountInfoResp[] newArray(int size) {
            return new BankAccountInfoResp[size];
        }
    };

    public BankAccountInfo getData() {
        return data;
    }

    public void setData(BankAccountInfo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BankAccountInfoResp{" +
                "data=" + data +
                '}';
    }
}
