/*
 * Builds and starts an ACTION_SEND intent limited to the package that getId returns. A content or
 * image uri becomes the stream, and the text or url becomes the extra text. A missing target app
 * is reported by a toast instead of a crash.
 */
package com.caldebex.fotor.aigc.share.executor;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.caldebex.fotorsdk.share.executor.ShareParams;
import com.caldebex.photoeffectstudio.R;

/**
 * A target that is another app, named by getId: the share goes to it as an ACTION_SEND intent.
 */
public abstract class ThirdPartyExecutor extends BaseExecutor {

    public ThirdPartyExecutor(Activity activity) {
        super(activity);
    }

    @Override
    public int getType() {
        return 1;
    }

    protected void intentShareImpl(ShareParams params) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(getId());
        // contentUri wins over imageUri; with neither, the share carries text only and is typed
        // text/plain.
        Uri stream = params.getContentUri() != null ? params.getContentUri() : params.getImageUri();
        if (stream != null) {
            intent.setType(TextUtils.isEmpty(params.getMimeType()) ? "image/*" : params.getMimeType());
            intent.putExtra(Intent.EXTRA_STREAM, stream);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        // text wins over url; when both are empty, no EXTRA_TEXT is added.
        String text = !TextUtils.isEmpty(params.getText()) ? params.getText() : params.getUrl();
        if (!TextUtils.isEmpty(text)) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        try {
            // ActivityNotFoundException here means no app in that package handles ACTION_SEND, for
            // example when it is not installed.
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort(R.string.share_app_not_install);
        }
    }
}
