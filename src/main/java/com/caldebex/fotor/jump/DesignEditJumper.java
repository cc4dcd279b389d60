/*
 * Builds the Intent for a design-edit jump: the constructor reads the templateId query parameter
 * from mUri, and generateIntent checks the session on each call, returning a MyRNActivity intent
 * carrying that id, or the login intent when no session is open.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.caldebex.fotor.MyRNActivity;
import com.caldebex.fotorsdk.account.Session;

public class DesignEditJumper extends BaseJumper {
    private final String templateId;

    public DesignEditJumper(String uri, JumpType jumpType) {
        super(uri, jumpType);
        // Null when the URI has no templateId parameter.
        templateId = mUri.getQueryParameter("templateId");
        Log.e("DesignEditJumper", "uri = " + mUri.toString());
        Log.e("DesignEditJumper", "templateId = " + templateId);
    }

    @Override
    public Intent generateIntent(Context context) {
        boolean isLogined = Session.isSessionOpend();
        Intent intent = null;
        if (isLogined) {
            intent = new Intent(context, MyRNActivity.class);
            // A null or empty id adds no "extraTemplateId" extra at all.
            if (!TextUtils.isEmpty(templateId)) {
                intent.putExtra("extraTemplateId", templateId);
            }
        } else {
            intent = com.caldebex.fotorsdk.account.LoginHelper.getLoginIntent();
        }
        return intent;
    }
}
