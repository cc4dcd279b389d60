/*
 * Builds the account record detail Intent from the integer id and incomeType query parameters,
 * passing the fixed value 2 as the second argument; missing or non-numeric values yield null.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.caldebex.fotor.account.wallet.record.AccountRecordDetailActivity;

public class MyIncomeDetailJumper extends BaseJumper {
    /**
     * 截取urlschema中的参数的key
     */
    private final String PARAMS_ID = "id";
    private final String INCOME_TYPE = "incomeType";

    public MyIncomeDetailJumper(String action, JumpType mJumpType) {
        super(action, mJumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        String id = mUri.getQueryParameter(PARAMS_ID);
        String incomeType = mUri.getQueryParameter(INCOME_TYPE);
        // Both values must be present. For example, "?id=30&incomeType=1" calls
        // buildIntent(context, 2, 30, 1), while a link with only "id=30" returns null without
        // parsing.
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(incomeType)) {
            try {
                return AccountRecordDetailActivity.buildIntent(
                    context, 2, Integer.parseInt(id), Integer.parseInt(incomeType));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }
}
