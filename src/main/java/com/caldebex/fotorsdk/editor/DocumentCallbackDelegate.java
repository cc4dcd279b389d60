package com.caldebex.fotorsdk.editor;

import com.tradplus.ads.du2;
import com.tradplus.ads.zu2;

/**
 * Forwards each result to FotorEditorActivity.bridgeShowBottomAd with the held activity.
 */
public final class DocumentCallbackDelegate implements zu2 {

    public final FotorEditorActivity activity;

    public DocumentCallbackDelegate(FotorEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(du2 result) {
        FotorEditorActivity.bridgeShowBottomAd(activity, result);
    }
}
