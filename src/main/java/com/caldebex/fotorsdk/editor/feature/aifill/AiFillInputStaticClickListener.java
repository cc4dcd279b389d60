package com.caldebex.fotorsdk.editor.feature.aifill;

import android.view.View;

/**
 * Holds no state, so one instance can serve every root-view click.
 */
public final class AiFillInputStaticClickListener implements View.OnClickListener {
    public AiFillInputStaticClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // consumes the click so it doesn't reach the dismissing root view
    }
}
