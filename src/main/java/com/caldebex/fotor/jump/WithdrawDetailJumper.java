/*
 * Opens the account record detail page for the integer request id in the id query parameter; an
 * empty, missing or non-integer id yields null.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.caldebex.fotor.account.wallet.record.AccountRecordDetailActivity;

public class WithdrawDetailJumper extends BaseJumper {

    private final String PARAMS_ID = "id";

    public WithdrawDetailJumper(String action, JumpType jumpType) {
        super(action, jumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        String id = mUri.getQueryParameter(PARAMS_ID);
        if(!TextUtils.isEmpty(id)) {
            try {
                // Values such as 12.5, or ones beyond int range, throw here and are caught, giving
                // null.
                int requestId = Integer.parseInt(id);
                return AccountRecordDetailActivity.buildIntent(context, 1, requestId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
