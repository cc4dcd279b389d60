/*
 * Binds the fotor_ad_operater_pannel layout, whose RelativeLayout root is exposed twice: privately
 * as rootView for getRoot, and publicly as fotorAdOperaterPannel. Two ImageButtons,
 * fotor_ad_video_play and fotor_ad_video_sound, are looked up below the root in that order. Both
 * inflate methods create the root view and pass it to bind, which throws if either button is
 * missing.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;

public final class FotorAdOperaterPannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fotorAdOperaterPannel;

  @NonNull
  public final ImageButton fotorAdVideoPlay;

  @NonNull
  public final ImageButton fotorAdVideoSound;

  private FotorAdOperaterPannelBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fotorAdOperaterPannel, @NonNull ImageButton fotorAdVideoPlay,
      @NonNull ImageButton fotorAdVideoSound) {
    this.rootView = rootView;
    this.fotorAdOperaterPannel = fotorAdOperaterPannel;
    this.fotorAdVideoPlay = fotorAdVideoPlay;
    this.fotorAdVideoSound = fotorAdVideoSound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorAdOperaterPannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorAdOperaterPannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fotor_ad_operater_pannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorAdOperaterPannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the panel.
      RelativeLayout fotorAdOperaterPannel = (RelativeLayout) rootView;

      // The panel needs no lookup, and findChildViewById searches only the root's children and
      // their descendants, so it would not return the root. If the root is not a RelativeLayout,
      // the cast above throws ClassCastException before any lookup runs.
      id = R.id.fotor_ad_video_play;
      ImageButton fotorAdVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (fotorAdVideoPlay == null) {
        break missingId;
      }

      id = R.id.fotor_ad_video_sound;
      ImageButton fotorAdVideoSound = ViewBindings.findChildViewById(rootView, id);
      if (fotorAdVideoSound == null) {
        break missingId;
      }

      // rootView and fotorAdOperaterPannel refer to the same object here, so a change made through
      // either field affects one view.
      return new FotorAdOperaterPannelBinding((RelativeLayout) rootView, fotorAdOperaterPannel,
          fotorAdVideoPlay, fotorAdVideoSound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
