/*
 * Binds the item_work_ad layout, whose root is a RoundConstraintLayout holding ad images, two
 * title views, spacer views, a mask and a player view, to typed fields. inflate creates the view
 * tree without attaching it, optionally adds it to the given parent, and passes it to bind. bind
 * resolves eight child ids in order, stopping at the first absent one and throwing with its
 * resource name. The root itself is not looked up but is cast and stored twice, as rootView and as
 * rootContent.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.main.discover.FotorPlayerView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.RoundConstraintLayout;
import com.caldebex.photoeffectstudio.R;

public final class ItemWorkAdBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView adImageView;

  @NonNull
  public final ImageView adLoadingView;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final FotorTextView adTitleTv;

  @NonNull
  public final View bottomMargin;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final View maskView;

  @NonNull
  public final FotorPlayerView playerView;

  /**
   * Refers to the same object as rootView, so getRoot and this field are two handles on one view.
   */
  @NonNull
  public final RoundConstraintLayout rootContent;

  private ItemWorkAdBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView adImageView, @NonNull ImageView adLoadingView, @NonNull TextView adTitle,
      @NonNull FotorTextView adTitleTv, @NonNull View bottomMargin, @NonNull View bottomSpace,
      @NonNull View maskView, @NonNull FotorPlayerView playerView,
      @NonNull RoundConstraintLayout rootContent) {
    this.rootView = rootView;
    this.adImageView = adImageView;
    this.adLoadingView = adLoadingView;
    this.adTitle = adTitle;
    this.adTitleTv = adTitleTv;
    this.bottomMargin = bottomMargin;
    this.bottomSpace = bottomSpace;
    this.maskView = maskView;
    this.playerView = playerView;
    this.rootContent = rootContent;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is applied by hand below rather than through the inflater, because the inflater
    // then returns parent, and this way bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_work_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkAdBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    missingId: {
      id = R.id.adImageView;
      ImageView adImageView = ViewBindings.findChildViewById(rootView, id);
      if (adImageView == null) {
        break missingId;
      }

      id = R.id.adLoadingView;
      ImageView adLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (adLoadingView == null) {
        break missingId;
      }

      id = R.id.adTitle;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.adTitleTv;
      FotorTextView adTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (adTitleTv == null) {
        break missingId;
      }

      id = R.id.bottomMargin;
      View bottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomMargin == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.playerView;
      // The result is assigned to the FotorPlayerView type, so a view of another class under
      // playerView fails with a ClassCastException rather than a null.
      FotorPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root layout itself is the content container.
      RoundConstraintLayout rootContent = (RoundConstraintLayout) rootView;

      // A root that is not a RoundConstraintLayout makes these casts fail with a
      // ClassCastException, and only after all eight child lookups have already succeeded.
      return new ItemWorkAdBinding((RoundConstraintLayout) rootView, adImageView, adLoadingView,
          adTitle, adTitleTv, bottomMargin, bottomSpace, maskView, playerView, rootContent);
    }
    // Reached only by a break, when id holds the constant of the lookup that returned null. For
    // example, a missing maskView is reported even if playerView is also absent, because maskView
    // is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
