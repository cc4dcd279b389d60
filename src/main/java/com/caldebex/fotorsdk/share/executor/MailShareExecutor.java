/*
 * Sends the base class's share intent to a mail app, setting the rfc822 MIME type and a mailto
 * selector before launch. If startActivity throws, as when no app matches, the user gets a short
 * generic error toast instead of a crash.
 */
package com.caldebex.fotorsdk.share.executor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.Toast;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.etoast2.EToast;

public class MailShareExecutor extends ActivityShareExecutor {

    public MailShareExecutor(Activity activity) {
        super(activity);
    }

    @Override
    public void share(ShareParams shareParams, String text) {
        super.share(shareParams, text);
        Intent intent = createShareIntent(shareParams);
        // setType clears any data Uri on the intent, so a later setData would be needed to add one
        // back.
        intent.setType("message/rfc822");
        // The selector offers only mail apps (those taking mailto:); the intent keeps its extras.
        intent.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        try {
            getActivity().startActivity(intent);
        } catch (Exception e) {
            EToast.makeText(getActivity(), R.string.response_error_code_999, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Drawable getIcon() {
        return getDrawableById(R.drawable.share_btn_email);
    }

    @Override
    public String getId() {
        return "com.ei.email";
    }

    @Override
    public CharSequence getName() {
        return getStringById(R.string.share_platform_email);
    }
}
