/*
 * Binds the views of the activity_main_recommend_detail layout to typed fields so callers can
 * reach them without repeated lookups. The two inflate methods build the view tree from the layout
 * and pass its root to bind. bind looks up fourteen child views by id in a fixed order and builds
 * the binding only if every one is present. The first absent view stops the lookup, and bind
 * throws a NullPointerException naming that id. The object holds only final references, so it
 * stays tied to the tree it was bound to.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.editor.art.ExperienceDiffView;
import com.caldebex.fotorsdk.widget.RoundConstraintLayout;
import com.caldebex.photoeffectstudio.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ActivityMainRecommendDetailBinding implements ViewBinding {
  /**
   * The root of the inflated tree, exposed through getRoot. bind casts it to ConstraintLayout, so
   * a layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ExperienceDiffView diffView;

  @NonNull
  public final RoundConstraintLayout guideViewContainer;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ConstraintLayout layoutDesc;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBottomCheck;

  @NonNull
  public final PlayerView videoView;

  @NonNull
  public final SimpleDraweeView viewWebp;

  /**
   * Private so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityMainRecommendDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull CheckBox checkbox,
      @NonNull ExperienceDiffView diffView, @NonNull RoundConstraintLayout guideViewContainer,
      @NonNull ImageView ivImage, @NonNull ConstraintLayout layoutDesc,
      @NonNull LottieAnimationView lottieLoading, @NonNull LottieAnimationView lottieView,
      @NonNull TextView start, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull TextView tvBottomCheck, @NonNull PlayerView videoView,
      @NonNull SimpleDraweeView viewWebp) {
    this.rootView = rootView;
    this.background = background;
    this.checkbox = checkbox;
    this.diffView = diffView;
    this.guideViewContainer = guideViewContainer;
    this.ivImage = ivImage;
    this.layoutDesc = layoutDesc;
    this.lottieLoading = lottieLoading;
    this.lottieView = lottieView;
    this.start = start;
    this.subTitle = subTitle;
    this.title = title;
    this.tvBottomCheck = tvBottomCheck;
    this.videoView = videoView;
    this.viewWebp = viewWebp;
  }

  /**
   * Returns the tree root that was given to bind; the public fields all refer to views found
   * beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout attributes get no parent to apply
   * to and the root stays detached until the caller adds it.
   */
  @NonNull
  public static ActivityMainRecommendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainRecommendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so parent only supplies layout params for the root.
    // Attaching is done separately below so that bind always receives the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_main_recommend_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainRecommendDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id in id before looking it up, so when a lookup returns null and breaks
    // out of this labelled block, id still names the view that was missing.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      // If both checkbox and title are absent, the exception names checkbox, since lookups stop at
      // the first miss in this order and title is never searched.
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.diff_view;
      // findChildViewById is generic and typed by the assignment, so a view of another class under
      // this id fails with a ClassCastException here, not with the missing-view message.
      ExperienceDiffView diffView = ViewBindings.findChildViewById(rootView, id);
      if (diffView == null) {
        break missingId;
      }

      id = R.id.guide_view_container;
      RoundConstraintLayout guideViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideViewContainer == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layout_desc;
      ConstraintLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_bottom_check;
      TextView tvBottomCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomCheck == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_webp;
      SimpleDraweeView viewWebp = ViewBindings.findChildViewById(rootView, id);
      if (viewWebp == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new ActivityMainRecommendDetailBinding((ConstraintLayout) rootView, background,
          checkbox, diffView, guideViewContainer, ivImage, layoutDesc, lottieLoading, lottieView,
          start, subTitle, title, tvBottomCheck, videoView, viewWebp);
    }
    // getResourceName turns the int id into its package:type/entry name, for example one ending in
    // id/checkbox, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
