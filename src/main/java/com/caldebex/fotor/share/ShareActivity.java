/*
 * Share screen driven by a ShareParams object read from the "extra_params" intent extra, which
 * also supplies the MIME type. Each tapped target receives those params. A failure shows an error
 * naming the target. Tracking and ShareHelper.notifyShared then run in every case, with a null
 * label sent as "unknown".
 */
package com.caldebex.fotor.share;

import android.net.Uri;
import android.os.Bundle;

import com.caldebex.fotor.helper.ShareHelper;
import com.caldebex.fotorsdk.share.executor.ShareParams;
import com.caldebex.fotorsdk.share.executor.ShareTarget;
import com.caldebex.photoeffectstudio.R;

import java.util.HashMap;
import java.util.Map;

public class ShareActivity extends ShareBaseActivity {

    private ShareParams shareParams;
    private Uri imageUri;

    @Override
    protected void onShareItemClick(ShareTarget shareTarget) {
        try {
            shareTarget.share(shareParams);
        } catch (Exception e) {
            showShareFailed(shareTarget.getLabel());
        }
        trackEvent("Fotor_Share_Item_Click");
        Map<String, String> _map = new HashMap<String, String>();
        String name = shareTarget.getLabel() != null ? shareTarget.getLabel().toString() : "unknown";
        _map.put("Fotor_Share_Item_Name", name);
        trackEvent("Fotor_Share_Item_Name", _map);

        ShareHelper.notifyShared(this, name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getParcelableExtra returns null when the extra is absent, and the next line would then
        // throw.
        shareParams = getIntent().getParcelableExtra("extra_params");
        imageUri = shareParams.getImageUri();
        mimeType = shareParams.getMimeType();
        title = getText(R.string.activity_share_titile);
        super.onCreate(savedInstanceState);
    }
}
