/*
 * Copy-link share option that keeps its parent's copy behaviour and changes only the label, the
 * icon and the text built for the link.
 */
package com.caldebex.fotorsdk.share.executor;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.caldebex.fotorsdk.R;

public class CopyLinkShareExecutor extends CopyUrlShareExecutor {

    public CopyLinkShareExecutor(Activity activity) {
        super(activity);
    }

    @Override
    public String getChannel() {
        return super.getChannel();
    }

    @Override
    protected String getUrlText(ShareParams shareParams) {
        return shareParams.getTitle() + " " + shareParams.getUrl();
    }

    @Override
    public void share(ShareParams shareParams, String position) {
        super.share(shareParams, position);
    }

    @Override
    public String getId() {
        return super.getId();
    }

    @Override
    public CharSequence getName() {
        return getStringById(R.string.share_copy_link);
    }

    @Override
    public Drawable getIcon() {
        return getDrawableById(R.drawable.ic_share_copy_link);
    }
}
