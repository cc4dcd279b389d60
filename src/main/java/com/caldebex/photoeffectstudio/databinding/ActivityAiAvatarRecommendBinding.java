/*
 * Gives typed access to the views of the activity_ai_avatar_recommend layout, whose root is a
 * RelativeLayout. inflate builds the tree and passes its root to bind. bind looks up nine required
 * children by id in a fixed order and calls the private constructor only when all are present. No
 * child is wrapped in a nested binding here, so every field holds a view.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityAiAvatarRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCreative;

  @NonNull
  public final FrameLayout flGallery;

  @NonNull
  public final FrameLayout fotorActionbarBack;

  /**
   * Declared as plain View, so bind accepts any view class that carries the hasNew id.
   */
  @NonNull
  public final View hasNew;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final FotorTextView start;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final LinearGradientTextView title;

  /**
   * Only the reference is stored; nothing in this class attaches a player to it.
   */
  @NonNull
  public final PlayerView videoView;

  /**
   * flGallery and fotorActionbarBack are both FrameLayout, so their order here and in bind's final
   * call must match, or the wrong views are bound without a compile error.
   */
  private ActivityAiAvatarRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCreative, @NonNull FrameLayout flGallery,
      @NonNull FrameLayout fotorActionbarBack, @NonNull View hasNew,
      @NonNull LinearLayout llBottom, @NonNull FotorTextView start, @NonNull TextView subTitle,
      @NonNull LinearGradientTextView title, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.btnCreative = btnCreative;
    this.flGallery = flGallery;
    this.fotorActionbarBack = fotorActionbarBack;
    this.hasNew = hasNew;
    this.llBottom = llBottom;
    this.start = start;
    this.subTitle = subTitle;
    this.title = title;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiAvatarRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left for the caller
    // to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAvatarRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root layout params from it; the
    // addView below then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_avatar_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiAvatarRecommendBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: if btn_creative and flGallery resolve but fotor_actionbar_back does not, id is left
    // at R.id.fotor_actionbar_back. hasNew through video_view are never searched, and the message
    // names fotor_actionbar_back.
    missingId: {
      id = R.id.btn_creative;
      ImageView btnCreative = ViewBindings.findChildViewById(rootView, id);
      if (btnCreative == null) {
        break missingId;
      }

      id = R.id.flGallery;
      FrameLayout flGallery = ViewBindings.findChildViewById(rootView, id);
      if (flGallery == null) {
        break missingId;
      }

      id = R.id.fotor_actionbar_back;
      FrameLayout fotorActionbarBack = ViewBindings.findChildViewById(rootView, id);
      if (fotorActionbarBack == null) {
        break missingId;
      }

      id = R.id.hasNew;
      View hasNew = ViewBindings.findChildViewById(rootView, id);
      if (hasNew == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.start;
      FotorTextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      LinearGradientTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root class would throw
      // ClassCastException here after all nine lookups succeed.
      return new ActivityAiAvatarRecommendBinding((RelativeLayout) rootView, btnCreative, flGallery,
          fotorActionbarBack, hasNew, llBottom, start, subTitle, title, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
