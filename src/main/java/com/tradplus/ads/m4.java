package com.tradplus.ads;

/**
 * What the account entrance page asks of its host activity: s0 starts the Google sign-in flow
 * (showing the given progress dialog), D3 reports a finished login, V3 passes a verification message.
 */
public interface m4 {
    void s0(ProgressDialogHelper loadingDialog);

    void D3();

    void V3(String verifyMsg);
}
