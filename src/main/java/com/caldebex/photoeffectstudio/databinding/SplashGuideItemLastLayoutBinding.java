/*
 * Binds splash_guide_item_last_layout, whose RelativeLayout root holds two FotorTextViews and two
 * FotorTextButtons. inflate creates the view tree and hands its root to bind. bind resolves the
 * four children in field order and returns a binding only when all of them are present. Otherwise
 * it throws a NullPointerException naming the first absent id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class SplashGuideItemLastLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FotorTextView guideText;

  @NonNull
  public final FotorTextView guideTitle;

  @NonNull
  public final FotorTextButton launchFeedBtn;

  @NonNull
  public final FotorTextButton launchToolBtn;

  private SplashGuideItemLastLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FotorTextView guideText, @NonNull FotorTextView guideTitle,
      @NonNull FotorTextButton launchFeedBtn, @NonNull FotorTextButton launchToolBtn) {
    this.rootView = rootView;
    this.guideText = guideText;
    this.guideTitle = guideTitle;
    this.launchFeedBtn = launchFeedBtn;
    this.launchToolBtn = launchToolBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashGuideItemLastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashGuideItemLastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root rather than parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.splash_guide_item_last_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashGuideItemLastLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.guide_text;
      FotorTextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.guide_title;
      FotorTextView guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      // If both text views resolve but the feed button is missing, id holds R.id.launch_feed_btn.
      // The message ends with id/launch_feed_btn, and the tool button is not checked.
      id = R.id.launch_feed_btn;
      FotorTextButton launchFeedBtn = ViewBindings.findChildViewById(rootView, id);
      if (launchFeedBtn == null) {
        break missingId;
      }

      id = R.id.launch_tool_btn;
      FotorTextButton launchToolBtn = ViewBindings.findChildViewById(rootView, id);
      if (launchToolBtn == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the passed root is not a RelativeLayout.
      return new SplashGuideItemLastLayoutBinding((RelativeLayout) rootView, guideText, guideTitle,
          launchFeedBtn, launchToolBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
