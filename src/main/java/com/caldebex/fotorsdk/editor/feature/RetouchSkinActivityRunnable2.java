/*
 * Runnable that captures a RetouchSkinFeature and a FragmentActivity, and when run calls the
 * feature's showTooSmallDialog with that activity.
 */
package com.caldebex.fotorsdk.editor.feature;

import androidx.fragment.app.FragmentActivity;

public final class RetouchSkinActivityRunnable2 implements Runnable {

  public final RetouchSkinFeature feature;
  public final FragmentActivity activity;

  public RetouchSkinActivityRunnable2(RetouchSkinFeature feature, FragmentActivity activity) {
    this.feature = feature;
    this.activity = activity;
  }

  @Override
  public final void run() {
    feature.showTooSmallDialog(activity);
  }
}
