/*
 * Email share option that reuses the base ACTION_SEND intent, retypes it as message/rfc822 and
 * limits the choice of apps to mail clients.
 */
package com.caldebex.fotorsdk.share.executor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.Toast;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.etoast2.EToast;

public class EmailShareExecutor extends ActivityShareExecutor {

    public EmailShareExecutor(Activity activity) {
        super(activity);
    }

    @Override
    public void share(ShareParams shareParams, String position) {
        super.share(shareParams, position);
        Intent shareIntent = createShareIntent(shareParams);
        // Replaces the MIME type that createShareIntent chose, so image and text shares both go
        // out as mail.
        shareIntent.setType("message/rfc822");
        // The selector offers only mail apps (those taking mailto:); the intent keeps its extras.
        shareIntent.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        // Any failure to launch, such as no app matching, shows a generic error toast instead of
        // letting the exception through.
        try {
            getActivity().startActivity(shareIntent);
        } catch (Exception e) {
            EToast.makeText(getActivity(), R.string.response_error_code_999, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String getId() {
        return "com.ei.email";
    }

    @Override
    public CharSequence getName() {
        return getStringById(R.string.share_platform_email);
    }

    @Override
    public Drawable getIcon() {
        return getDrawableById(R.drawable.share_btn_email);
    }

    @Override
    public String getChannel() {
        return "email";
    }
}
