/*
 * Builds and prepares outgoing share intents for the share targets that extend it. share() writes
 * the target's id into ShareParams as the package. When a content URI is present, it also grants
 * that package read access to the URI. createShareIntent() turns the params into an ACTION_SEND
 * intent whose MIME type and extras depend on the share type. isInstagramPackage reads the package
 * that share() wrote, so calling share() first makes that check see this target's id.
 */
package com.caldebex.fotorsdk.share.executor;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;

public abstract class BaseShareExecutor implements ShareTarget {
    /**
     * Static, so every subclass shares this one logger, and it is tagged with this base class's
     * simple name, not the subclass's.
     */
    protected final static FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(BaseShareExecutor.class.getSimpleName(),
            FotorLoggerFactory.LoggerType.CONSOLE);

    private Activity activity;
    private boolean enabled = true;

    public BaseShareExecutor(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void share(ShareParams shareParams, String position) {
        // Overwrites any package already set, so later code in the share flow sees this target's
        // id.
        shareParams.setPackage(getId());
        if (shareParams.getContentUri() != null) {
            // No grant is made when there is no content URI, and a subclass can also turn the
            // grant off through shouldGrantUriPermission.
            if (shouldGrantUriPermission()) {
                getActivity().grantUriPermission(getId(), shareParams.getContentUri(),
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
    }

    /**
     * Default hook that keeps the read grant in share(); an override returning false skips it.
     */
    public boolean shouldGrantUriPermission() {
        return true;
    }

    public Intent createShareIntent(ShareParams shareParams) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        String mimeType;

        String manufacturer = Build.MANUFACTURER;

        // Type 1 is plain text; on devices matched by the manufacturer check, the text extra is
        // emptied and the title goes only in the subject.
        if (shareParams.getType() == 1) {
            mimeType = "text/plain";
            if (manufacturer.contains("samsung")) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, "");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareParams.getTitle());
            } else {
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareParams.getTitle());
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareParams.getText());
            }
        } else if (shareParams.getType() == 2) {
            // Image shares take the stream from contentUri, not imageUri, and copy it into
            // ClipData so the read-grant flag reaches the receiving app.
            mimeType = "image/jpeg";
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getActivity().getString(R.string.share_subject));
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareParams.getContentUri());
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareParams.getTitle());
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ClipData clipData = ClipData.newUri(activity.getContentResolver(), "image", shareParams.getContentUri());
            shareIntent.setClipData(clipData);
            // The intent is pinned to an app only when the package is one of the two Instagram
            // ids; every other target gets an unpinned intent.
            if (isInstagramPackage(shareParams)) {
                shareIntent.setPackage(shareParams.getPackage());
            }
        } else if (shareParams.getType() == 3) {
            mimeType = "text/plain";
            if (manufacturer.contains("samsung")) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, "");
                // Link shares join title and url with one space, e.g. "Sky" and "u" give "Sky u";
                // on matched devices that goes in the subject instead of the text.
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareParams.getTitle() + " " + shareParams.getUrl());
            } else {
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareParams.getTitle() + " " + shareParams.getUrl());
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareParams.getTitle());
            }
        } else if (shareParams.getType() == 4) {
            mimeType = "video/*";
            // Video shares use imageUri as the stream, unlike the image branch, and add no read
            // flag or ClipData.
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareParams.getImageUri());
            if (isInstagramPackage(shareParams)) {
                shareIntent.setPackage(shareParams.getPackage());
            }
        } else {
            // Any other type falls back to text/plain with no extras.
            mimeType = "text/plain";
        }

        shareIntent.setType(mimeType);
        return shareIntent;
    }

    private boolean isInstagramPackage(ShareParams shareParams) {
        return TextUtils.equals("com.instagram.android", shareParams.getPackage()) || TextUtils.equals("com.instagram.barcelona", shareParams.getPackage());
    }

    @Override
    public void release() {
    }

    @Override
    public String toString() {
        // Gives the concrete subclass's full class name, a colon, then its id, e.g.
        // "...EmailShareExecutor:com.ei.email".
        return super.getClass().getName() + ":" + getId();
    }

    public Activity getActivity() {
        return activity;
    }
}
