/*
 * Copies the content's URL to the system clipboard as plain text with an empty label and confirms
 * with a short toast. No other app is launched, so the package lookup, callbacks and not-installed
 * toast of the base class do not apply.
 */
package com.caldebex.fotorsdk.share.executor;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.etoast2.EToast;

public class CopyUrlShareExecutor extends ActivityShareExecutor {

    public CopyUrlShareExecutor(Activity activity) {
        super(activity);
    }

    @Override
    public String getChannel() {
        return "url";
    }

    @Override
    public void share(ShareParams content, String channel) {
        // Runs the base share step first, then replaces the clipboard's primary clip with the URL
        // text.
        super.share(content, channel);
        String urlText = getUrlText(content);
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", urlText);
        clipboard.setPrimaryClip(clip);
        EToast.makeText(getActivity(), getActivity().getString(R.string.accounts_home_copy_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public Drawable getIcon() {
        return getDrawableById(R.drawable.share_btn_copy_link);
    }

    @Override
    public String getId() {
        return "com.url";
    }

    @Override
    public CharSequence getName() {
        return getStringById(R.string.share_item_name_copy_url);
    }

    /**
     * Override point for subclasses that copy a different text; by default it returns the URL from
     * the params.
     */
    protected String getUrlText(ShareParams content) {
        return content.getUrl();
    }
}
