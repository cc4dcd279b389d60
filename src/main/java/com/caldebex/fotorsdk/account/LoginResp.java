/*
 * Holds a sign-in response, with its token fields, error fields and registration details, and
 * turns it into an AccessToken through createAccessTokenObj.
 */
package com.caldebex.fotorsdk.account;

import android.text.TextUtils;

import com.caldebex.fotorsdk.account.pojo.AccessToken;
import com.caldebex.fotorsdk.api.BaseModel;

public class LoginResp extends BaseModel {
    public String uid;

    public String access_token;

    public String token_type;

    public String refresh_token;

    public long expires_in;

    public String errorCode;

    public String scope;

    public String error;

    public String error_description;

    public AccessToken data;

    public boolean resvip;

    public boolean registerState;

    public long registerTime;

    /**
     * Copies the response fields into a new AccessToken. oauth_type is not part of the response
     * and must come from the caller, and registerTime is stored as registerTimestamp.
     */
    public AccessToken createAccessTokenObj(int oauth_type) {
        AccessToken token = new AccessToken(access_token, oauth_type);
        token.scope = scope;
        token.token_type = token_type;
        token.refresh_token = refresh_token;
        token.expires_in = expires_in;
        token.setUID(uid);
        token.resvip = resvip;
        token.registerState = registerState;
        token.registerTimestamp = registerTime;
        return token;
    }

    public String getErrorCode(){
        // Falls back to the inherited code when errorCode is null or empty.
        if (TextUtils.isEmpty(errorCode)){
            return code;
        }

        return errorCode;
    }

    @Override
    public boolean isSuccess() {
        return !TextUtils.isEmpty(access_token) && !TextUtils.isEmpty(uid);
    }

}
