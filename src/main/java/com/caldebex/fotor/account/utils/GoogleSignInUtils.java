/*
 * Builds Google sign-in clients from one option set and releases them. The options are the default
 * sign-in scope plus an ID token for the backend client id, email and basic profile.
 * createGoogleSignInClient gives the GoogleSignInClient that signOut works on.
 * createGoogleApiClient gives an auto-managed GoogleApiClient, which disconnectGoogleApiClient
 * tears down with the same activity.
 */
package com.caldebex.fotor.account.utils;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.photoeffectstudio.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInUtils {
    public static GoogleSignInClient createGoogleSignInClient(FragmentActivity activity) {
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN);
        // requestIdToken takes the web client id of the server that will verify the token, read
        // here from R.string.google_backend_client_id.
        builder.requestIdToken(activity.getString(R.string.google_backend_client_id));
        builder.requestEmail();
        builder.requestProfile();
        GoogleSignInOptions signInOptions = builder.build();
        return GoogleSignIn.getClient(activity, signInOptions);
    }

    public static GoogleApiClient createGoogleApiClient(FragmentActivity activity,
                                                        GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder.requestIdToken(activity.getString(R.string.google_backend_client_id));
        builder.requestEmail();
        builder.requestProfile();
        GoogleSignInOptions signInOptions = builder.build();
        // enableAutoManage ties connecting and disconnecting to the activity's lifecycle and sends
        // connection failures to connectionFailedListener; an activity can auto-manage only one
        // client per client id, so disconnectGoogleApiClient must run before another client is
        // built for the same activity.
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(activity)
                .enableAutoManage(activity, connectionFailedListener)
                .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                .build();
        return googleApiClient;
    }

    public static void signOut(GoogleSignInClient mGoogleSignInClient) {
        if (mGoogleSignInClient != null) {
            // A null client is ignored; the Task that signOut returns is not observed, so the
            // caller is not told when it finishes.
            mGoogleSignInClient.signOut();
        }
    }

    public static void disconnectGoogleApiClient(GoogleApiClient mGoogleApiClient, FragmentActivity activity) {
        if (mGoogleApiClient != null) {
            // stopAutoManage comes first, so the activity releases the client before it is
            // disconnected.
            mGoogleApiClient.stopAutoManage(activity);
            mGoogleApiClient.disconnect();
        }
    }
}
