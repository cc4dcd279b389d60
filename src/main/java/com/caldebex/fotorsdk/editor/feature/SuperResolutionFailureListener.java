/*
 * Failure listener for a Play services Task that passes the exception to handleFaceError on the
 * stored SuperResolutionFeature.
 */
package com.caldebex.fotorsdk.editor.feature;

import com.google.android.gms.tasks.OnFailureListener;

public final class SuperResolutionFailureListener implements OnFailureListener {

  public final SuperResolutionFeature feature;

  public SuperResolutionFailureListener(SuperResolutionFeature feature) {
    this.feature = feature;
  }

  @Override
  public final void onFailure(Exception e) {
    feature.handleFaceError(e);
  }
}
