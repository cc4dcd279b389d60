/*
 * Opens an SMS composer from the base class's share intent, putting shareParams' text, not the
 * text argument, into the sms_body extra. Samsung devices keep the intent's action; others switch
 * to ACTION_VIEW on an empty smsto: Uri. The activity starts only when some app resolves the
 * intent; otherwise nothing happens.
 */
package com.caldebex.fotorsdk.share.executor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;

import com.caldebex.fotorsdk.R;

public class SmsShareExecutor extends ActivityShareExecutor {

    public SmsShareExecutor(Activity activity) {
        super(activity);
    }

    @Override
    public void share(ShareParams shareParams, String text) {
        super.share(shareParams, text);

        Intent intent = createShareIntent(shareParams);

        // The match is case-sensitive: a manufacturer value of "Samsung" takes the else branch.
        if (Build.MANUFACTURER.contains("samsung")) {
            intent.putExtra("sms_body", shareParams.getText());
        } else {
            intent.setAction(Intent.ACTION_VIEW);
            intent.putExtra("sms_body", shareParams.getText());
            intent.setData(Uri.parse("smsto:"));
        }

        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            getActivity().startActivity(intent);
        }
    }

    @Override
    public Drawable getIcon() {
        return getDrawableById(R.drawable.share_btn_message);
    }

    @Override
    public String getId() {
        return "com.ei.message";
    }

    @Override
    public CharSequence getName() {
        return getStringById(R.string.share_platform_message);
    }
}
