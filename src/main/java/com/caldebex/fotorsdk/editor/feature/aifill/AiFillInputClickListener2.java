/*
 * Handles a click by calling dismissAllowingStateLoss on the held input fragment, so the dialog
 * closes even after its state has been saved.
 */
package com.caldebex.fotorsdk.editor.feature.aifill;

import android.view.View;

public final class AiFillInputClickListener2 implements View.OnClickListener {
    public final AiFillInputFragment fragment;

    public AiFillInputClickListener2(AiFillInputFragment aiFillInputFragment) {
        this.fragment = aiFillInputFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.dismissAllowingStateLoss();
    }
}
