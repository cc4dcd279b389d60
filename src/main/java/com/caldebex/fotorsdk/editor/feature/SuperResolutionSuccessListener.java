/*
 * Success listener for a Play services Task that casts the result to a raw List and hands it to
 * handleFaceResult on the stored SuperResolutionFeature.
 */
package com.caldebex.fotorsdk.editor.feature;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

public final class SuperResolutionSuccessListener implements OnSuccessListener {

  public final SuperResolutionFeature feature;

  public SuperResolutionSuccessListener(SuperResolutionFeature feature) {
    this.feature = feature;
  }

  @Override
  public final void onSuccess(Object obj) {
    feature.handleFaceResult((List) obj);
  }
}
