/*
 * Read-only view shared by withdrawal and income records, parcelable so that it can travel in
 * intents and fragment arguments.
 */
package com.caldebex.fotor.account.wallet.record;

import android.os.Parcelable;

public interface IRecordItem extends Parcelable {

    int recordType();

    double recordMoney();

    long recordCreateTime();

    int recordHandleStatus();

    int withdrawIcon();

    String myIncomePhotoUrl();

}
