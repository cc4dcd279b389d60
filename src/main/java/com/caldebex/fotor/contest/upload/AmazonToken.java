package com.caldebex.fotor.contest.upload;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.api.BaseModel;

/**
 * The Cognito identity and token the app's server hands out for S3 uploads.
 */
public class AmazonToken implements INonProguard {
    private String identityId;
    private String token;

    public String getIdentityId() {
        return identityId;
    }

    public String getToken() {
        return token;
    }

    public static class AmazonTokenResponse extends BaseModel implements INonProguard {
        public AmazonToken data;
    }
}
