/*
 * Click listener that forwards each click, with the clicked view, to onSubscribeClick of the
 * DisCountDialog it was built with.
 */
package com.caldebex.fotorsdk.paid.subscribe;

import android.view.View;

public final class DisCountClickListener implements View.OnClickListener
{
    public final DisCountDialog dialog;

    public DisCountClickListener(DisCountDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        this.dialog.onSubscribeClick(view);
    }
}
