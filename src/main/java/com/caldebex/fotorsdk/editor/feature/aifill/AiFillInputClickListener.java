/*
 * Click listener that clears the text of the input description view in the held
 * AiFillInputFragment's binding and touches nothing else.
 */
package com.caldebex.fotorsdk.editor.feature.aifill;

import android.view.View;

public final class AiFillInputClickListener implements View.OnClickListener {
    public final AiFillInputFragment fragment;

    public AiFillInputClickListener(AiFillInputFragment aiFillInputFragment) {
        this.fragment = aiFillInputFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.getBinding().aiSampleViewLayoutInputDesc.setText("");
    }
}
