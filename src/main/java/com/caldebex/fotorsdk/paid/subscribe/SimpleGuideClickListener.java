/*
 * Click listener that passes the stored SimpleSubscribeGuideDialog and the clicked view to the
 * dialog's static onCancelClick.
 */
package com.caldebex.fotorsdk.paid.subscribe;

import android.view.View;

public final class SimpleGuideClickListener implements View.OnClickListener
{
    public final SimpleSubscribeGuideDialog dialog;

    public SimpleGuideClickListener(SimpleSubscribeGuideDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        SimpleSubscribeGuideDialog.onCancelClick(this.dialog, view);
    }
}
