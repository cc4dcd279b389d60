/*
 * Supplies AWS Cognito with a developer-authenticated identity id and token, fetched from the
 * app's own API with the active session's access token. getIdentityId fetches only when no id is
 * cached, while refresh clears the token, fetches again and passes whatever identityId and token
 * then hold to update. Both fetches write the inherited identityId and token fields from their
 * success callbacks and send failures to the optional TokenErrorListener.
 */
package com.caldebex.fotor.contest.upload.cognito;

import android.content.Context;

import com.amazonaws.auth.AWSAbstractCognitoDeveloperIdentityProvider;
import com.amazonaws.regions.Regions;
import com.caldebex.fotor.contest.upload.AmazonToken;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiClient;

public class FotorCognitoProvider extends AWSAbstractCognitoDeveloperIdentityProvider {

    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(FotorCognitoProvider.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    /**
     * Optional; while it is null, failures of either token fetch are not reported anywhere.
     */
    private TokenErrorListener tokenErrorListener;

    public FotorCognitoProvider(String accountId, String identityPoolId, Context context, Regions region) {
        super(accountId, identityPoolId, region);
    }

    public void setTokenErrorListener(TokenErrorListener tokenErrorListener) {
        this.tokenErrorListener = tokenErrorListener;
    }

    @Override
    public String getIdentityId() {
        // Returns the cached id when one is set. With nothing cached and no active session the
        // result is null. Otherwise the field is read again once fetchAmazonToken returns, so the
        // result holds the fetched id only if the success callback has already run by then.
        String id = identityId;
        if (id == null) {
            if (Session.getActiveSession() != null) {
                ApiRequests.fetchAmazonToken(Session.getActiveSession().getAccessToken().access_token, null, new ApiClient.ResponseCallback<AmazonToken.AmazonTokenResponse>() {
                    @Override
                    public void onSuccessed(AmazonToken.AmazonTokenResponse response) {
                        identityId = response.data.getIdentityId();
                        token = response.data.getToken();
                    }

                    @Override
                    public void onFailure(String error) {
                        if (tokenErrorListener != null) {
                            tokenErrorListener.onObtainTokenError(error);
                        }
                    }
                });
            }
            id = identityId;
        }
        return id;
    }

    @Override
    public String getProviderName() {
        return "fotor";
    }

    @Override
    public String refresh() {
        // The token is cleared first, so without an active session, or before the fetch callback
        // has filled it, update receives the current identityId with a null token and refresh
        // returns null.
        setToken(null);
        if (Session.getActiveSession() != null) {
            ApiRequests.fetchAmazonToken(Session.getActiveSession().getAccessToken().access_token, null, new ApiClient.ResponseCallback<AmazonToken.AmazonTokenResponse>() {
                @Override
                public void onSuccessed(AmazonToken.AmazonTokenResponse response) {
                    identityId = response.data.getIdentityId();
                    token = response.data.getToken();
                    logger.debug("identityId:" + identityId);
                }

                @Override
                public void onFailure(String error) {
                    if (tokenErrorListener != null) {
                        tokenErrorListener.onObtainTokenError(error);
                    }
                }
            });
        }
        update(identityId, token);
        return token;
    }

    public interface TokenErrorListener {
        void onObtainTokenError(String detial);
    }
}
