/*
 * Binds the views of the activity_multi_upscaler_result layout to typed final fields, so callers
 * reach them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind resolves ten child views by ID in a fixed order and hands them, with the root, to the
 * private constructor. If any one is absent, it stops at once and throws a NullPointerException
 * naming that ID, so a returned binding has every field set.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.fotorsdk.widget.RoundConstraintLayout;
import com.caldebex.photoeffectstudio.R;

public final class ActivityMultiUpscalerResultBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind casts the passed view to
   * ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout clPreview;

  @NonNull
  public final RoundConstraintLayout clSubscribe;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivMultiPic;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final TextView tvReedit;

  @NonNull
  public final LinearGradientTextView tvSubscribe;

  private ActivityMultiUpscalerResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout clPreview, @NonNull RoundConstraintLayout clSubscribe,
      @NonNull ImageView ivBack, @NonNull ImageView ivHome, @NonNull ImageView ivMultiPic,
      @NonNull ImageView ivPreview, @NonNull Space spaceBottom, @NonNull Space spaceTop,
      @NonNull TextView tvReedit, @NonNull LinearGradientTextView tvSubscribe) {
    this.rootView = rootView;
    this.clPreview = clPreview;
    this.clSubscribe = clSubscribe;
    this.ivBack = ivBack;
    this.ivHome = ivHome;
    this.ivMultiPic = ivMultiPic;
    this.ivPreview = ivPreview;
    this.spaceBottom = spaceBottom;
    this.spaceTop = spaceTop;
    this.tvReedit = tvReedit;
    this.tvSubscribe = tvSubscribe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiUpscalerResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiUpscalerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflates with attachToRoot false even when attaching is wanted. The parent, if given, only
    // supplies layout params here, and the add happens below, so bind receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_multi_upscaler_result, parent, false);
    // Precondition: parent must be non-null whenever attachToRoot is true, since addView is called
    // on it directly.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiUpscalerResultBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each step stores the ID in id before looking it up, so when a lookup returns null and the
    // block is left, id still holds the failing ID. Example: if ivHome is absent, clPreview,
    // clSubscribe and ivBack resolve, id becomes R.id.ivHome, the lookup yields null, and the
    // error names ivHome; the six later views are never searched.
    missingId: {
      id = R.id.clPreview;
      // findChildViewById searches only the root's descendants, never the root itself.
      RoundConstraintLayout clPreview = ViewBindings.findChildViewById(rootView, id);
      if (clPreview == null) {
        break missingId;
      }

      id = R.id.clSubscribe;
      RoundConstraintLayout clSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (clSubscribe == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivMultiPic;
      ImageView ivMultiPic = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiPic == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.spaceBottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.spaceTop;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tvReedit;
      TextView tvReedit = ViewBindings.findChildViewById(rootView, id);
      if (tvReedit == null) {
        break missingId;
      }

      id = R.id.tvSubscribe;
      LinearGradientTextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast needs the layout root to be a
      // ConstraintLayout.
      return new ActivityMultiUpscalerResultBinding((ConstraintLayout) rootView, clPreview,
          clSubscribe, ivBack, ivHome, ivMultiPic, ivPreview, spaceBottom, spaceTop, tvReedit,
          tvSubscribe);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
