package com.caldebex.fotorsdk.editor.utils.limit;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialog button handler that passes the click, with its context and key, to
 * VipFunLimitHelper.goOriginalPro.
 */
public final class VipLimitClickListener implements DialogInterface.OnClickListener {

    public final Context context;
    public final String key;

    public VipLimitClickListener(final Context context, final String key) {
        this.context = context;
        this.key = key;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        VipFunLimitHelper.goOriginalPro(this.context, this.key, dialogInterface, n);
    }
}
