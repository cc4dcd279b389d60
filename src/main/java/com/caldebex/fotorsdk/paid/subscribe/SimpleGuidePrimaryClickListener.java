/*
 * Click listener that passes the stored SimpleSubscribeGuideDialog and the clicked view to the
 * dialog's static onSubscribeClick, the subscribe counterpart of the cancel listener.
 */
package com.caldebex.fotorsdk.paid.subscribe;

import android.view.View;

public final class SimpleGuidePrimaryClickListener implements View.OnClickListener
{
    public final SimpleSubscribeGuideDialog dialog;

    public SimpleGuidePrimaryClickListener(SimpleSubscribeGuideDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        SimpleSubscribeGuideDialog.onSubscribeClick(this.dialog, view);
    }
}
