/*
 * SMS share option built on the base share intent. On devices matched by the manufacturer check,
 * it keeps ACTION_SEND and puts the message in the subject. Elsewhere it becomes an ACTION_VIEW on
 * an smsto: URI with an sms_body extra.
 */
package com.caldebex.fotorsdk.share.executor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.caldebex.fotorsdk.R;

public class MessageShareExecutor extends ActivityShareExecutor {

    public MessageShareExecutor(Activity activity) {
        super(activity);
    }

    @Override
    public void share(ShareParams shareParams, String position) {
        super.share(shareParams, position);
        Intent shareIntent = createShareIntent(shareParams);
        String manufacturer = Build.MANUFACTURER;
        // This branch empties the text and puts the title in the subject, adding a space and the
        // url when url is non-empty.
        if (manufacturer.contains("samsung")) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, "");
            if (TextUtils.isEmpty(shareParams.getUrl())) {
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareParams.getTitle());
            } else {
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareParams.getTitle() + " " + shareParams.getUrl());
            }
        } else {
            // Switching to ACTION_VIEW with smsto: data targets SMS apps, while extras set earlier
            // by createShareIntent stay on the intent.
            shareIntent.setAction(Intent.ACTION_VIEW);
            if (!TextUtils.isEmpty(shareParams.getUrl())) {
                // Text and url are joined with no separator, e.g. "Hi" and "u" give "Hiu".
                shareIntent.putExtra("sms_body", shareParams.getText() + shareParams.getUrl());
            } else {
                shareIntent.putExtra("sms_body", shareParams.getText());
            }
            shareIntent.setData(Uri.parse("smsto:"));
        }

        // Launches only if some activity resolves the intent; otherwise the share does nothing and
        // shows no message.
        if (shareIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            getActivity().startActivity(shareIntent);
        }
    }

    @Override
    public String getId() {
        return "com.ei.message";
    }

    @Override
    public CharSequence getName() {
        return getStringById(R.string.share_platform_message);
    }

    @Override
    public Drawable getIcon() {
        return getDrawableById(R.drawable.share_btn_message);
    }

    @Override
    public String getChannel() {
        return "message";
    }
}
