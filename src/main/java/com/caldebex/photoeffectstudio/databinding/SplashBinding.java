/*
 * Gathers the splash layout's views: eight children of a root FrameLayout, plus that root exposed
 * again as splashContainer. inflate creates the layout and passes its root to bind. bind resolves
 * the children in field order and builds the binding only once every one is found. The first child
 * not found ends bind with a NullPointerException whose message carries that child's resource
 * name, so no binding with a missing view is ever built.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.widget.FixedTextureVideoView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView splashAdDisplay;

  @NonNull
  public final LinearLayout splashAdLayout;

  @NonNull
  public final TextView splashAdSkip;

  @NonNull
  public final FrameLayout splashAdView;

  @NonNull
  public final FotorTextView splashBotText;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final LottieAnimationView splashLottie;

  @NonNull
  public final FixedTextureVideoView videoView;

  private SplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView splashAdDisplay,
      @NonNull LinearLayout splashAdLayout, @NonNull TextView splashAdSkip,
      @NonNull FrameLayout splashAdView, @NonNull FotorTextView splashBotText,
      @NonNull FrameLayout splashContainer, @NonNull ImageView splashImage,
      @NonNull LottieAnimationView splashLottie, @NonNull FixedTextureVideoView videoView) {
    this.rootView = rootView;
    this.splashAdDisplay = splashAdDisplay;
    this.splashAdLayout = splashAdLayout;
    this.splashAdSkip = splashAdSkip;
    this.splashAdView = splashAdView;
    this.splashBotText = splashBotText;
    this.splashContainer = splashContainer;
    this.splashImage = splashImage;
    this.splashLottie = splashLottie;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // inflate is called with attachToRoot false so that it returns the splash root itself, which
    // bind needs. attaching happens through addView instead, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.splash_ad_display;
      ImageView splashAdDisplay = ViewBindings.findChildViewById(rootView, id);
      if (splashAdDisplay == null) {
        break missingId;
      }

      id = R.id.splash_ad_layout;
      LinearLayout splashAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (splashAdLayout == null) {
        break missingId;
      }

      id = R.id.splash_ad_skip;
      TextView splashAdSkip = ViewBindings.findChildViewById(rootView, id);
      if (splashAdSkip == null) {
        break missingId;
      }

      id = R.id.splashAdView;
      FrameLayout splashAdView = ViewBindings.findChildViewById(rootView, id);
      if (splashAdView == null) {
        break missingId;
      }

      id = R.id.splash_bot_text;
      FotorTextView splashBotText = ViewBindings.findChildViewById(rootView, id);
      if (splashBotText == null) {
        break missingId;
      }

      // This field is not looked up. findChildViewById searches only the root's children and their
      // subtrees, never the root itself, so the container is simply the root cast to FrameLayout.
      FrameLayout splashContainer = (FrameLayout) rootView;

      id = R.id.splashImage;
      ImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      id = R.id.splash_lottie;
      LottieAnimationView splashLottie = ViewBindings.findChildViewById(rootView, id);
      if (splashLottie == null) {
        break missingId;
      }

      // If the seven earlier lookups succeed and this one fails, id is still R.id.videoView when
      // the break runs. The thrown message then ends with id/videoView.
      id = R.id.videoView;
      FixedTextureVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new SplashBinding((FrameLayout) rootView, splashAdDisplay, splashAdLayout, splashAdSkip,
          splashAdView, splashBotText, splashContainer, splashImage, splashLottie, videoView);
    }
    // This line is reached only through a break, with id left at the failing lookup.
    // getResourceName turns that int into a package:type/entry name, so the message identifies the
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
