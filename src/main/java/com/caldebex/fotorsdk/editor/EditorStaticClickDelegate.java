package com.caldebex.fotorsdk.editor;

import android.view.View;

/**
 * Holds no state and swallows every click (the loading mask blocks clicks to the views below it).
 */
public final class EditorStaticClickDelegate implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
    }
}
