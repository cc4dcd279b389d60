package com.caldebex.fotorsdk.editor.feature;

import android.view.View;

public final class AiCreateClickListener implements View.OnClickListener {

  @Override
  public final void onClick(View view) {
    // Holds no state; only the clicked view is passed on.
    // Empty: it only consumes taps so they do not reach the views underneath.
  }
}
