/*
 * Click listener that passes the stored FreetrailCountDownDialog and the clicked view to the
 * dialog companion's onDismissClick on each click.
 */
package com.caldebex.fotorsdk.paid.subscribe;

import android.view.View;

public final class FreetrailClickListener implements View.OnClickListener
{
    public final FreetrailCountDownDialog dialog;

    public FreetrailClickListener(FreetrailCountDownDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        FreetrailCountDownDialog.Companion.onDismissClick(this.dialog, view);
    }
}
