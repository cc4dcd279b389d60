package com.tradplus.ads;

/**
 * What the account entrance page asks of its host activity: startGoogleSignIn starts the Google sign-in flow
 * (showing the given progress dialog), onLoginFinished reports a finished login, onVerificationMessage passes a verification message.
 */
public interface AccountEntranceHost {
    void startGoogleSignIn(ProgressDialogHelper loadingDialog);

    void onLoginFinished();

    void onVerificationMessage(String verifyMsg);
}
