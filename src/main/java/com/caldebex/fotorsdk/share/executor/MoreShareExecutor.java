/*
 * Opens the system share sheet for the given params. It can narrow the share to one app by setting
 * a package on the params before the intent is built. ThreadsShareExecutor reuses it with threads
 * set for its image-type content.
 */
package com.caldebex.fotorsdk.share.executor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.caldebex.fotorsdk.R;

public class MoreShareExecutor extends ActivityShareExecutor {
    /** Id of the "more" entry that opens the system share sheet. */
    public static final String ID = "com.ei.more";

    private final int mode;

    public MoreShareExecutor(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
    }

    @Override
    public String getChannel() {
        return "more";
    }

    // Restrict the shared content to Instagram or Threads when set.
    public boolean instagram = false;
    public boolean threads = false;

    /**
     * If both flags are set, the instagram flag wins because it is checked first.
     */
    @Override
    public void share(ShareParams params, String channel) {
        super.share(params, channel);
        if (instagram) {
            params.setPackage("com.instagram.android");
        } else if (threads) {
            params.setPackage("com.instagram.barcelona");
        }

        Intent intent = createShareIntent(params);
        Intent chooser = Intent.createChooser(intent, getStringById(R.string.activity_share_titile));

        // The check uses the inner intent rather than the chooser, so nothing opens when no app
        // can take the content. A failure to start is printed and swallowed, and request code 7690
        // tells this launch apart from the base class's code 0.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            try {
                getActivity().startActivityForResult(chooser, 7690);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Drawable getIcon() {
        return getDrawableById(R.drawable.share_btn_add);
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public CharSequence getName() {
        return getStringById(R.string.share_platform_more);
    }
}
