/*
 * Binds the views of the dialog_feature_guide layout, including a media player view inside a ratio
 * frame, into typed fields under a LinearLayout root. Inflation goes through the inflate
 * overloads, which end in bind, or a caller passes an existing root to bind directly. bind looks
 * up nine ids in a fixed order and throws at the first missing one, naming it, so a returned
 * binding never holds a null field. The fields are final and set once, so each binding belongs to
 * the single view tree it was built from.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.RatioFrameLayout;

public final class DialogFeatureGuideBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the root it was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfirmIcon;

  @NonNull
  public final RatioFrameLayout layoutPlayerRatio;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final FotorTextView tvConfirmText;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PlayerView viewPlayer;

  /**
   * Private, so bind, after finding every view, is the only creator.
   */
  private DialogFeatureGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivConfirmIcon, @NonNull RatioFrameLayout layoutPlayerRatio,
      @NonNull LinearLayout llConfirm, @NonNull Space spaceBottom,
      @NonNull FotorTextView tvConfirmText, @NonNull TextView tvDesc, @NonNull TextView tvTitle,
      @NonNull PlayerView viewPlayer) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivConfirmIcon = ivConfirmIcon;
    this.layoutPlayerRatio = layoutPlayerRatio;
    this.llConfirm = llConfirm;
    this.spaceBottom = spaceBottom;
    this.tvConfirmText = tvConfirmText;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.viewPlayer = viewPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeatureGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeatureGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, since attach is false; the manual addView below
    // attaches it instead, which keeps root as the layout's own root.
    View root = inflater.inflate(R.layout.dialog_feature_guide, parent, false);
    // Attaching with a null parent throws a NullPointerException at addView, so a true flag needs
    // a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeatureGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a null result breaks out of this labeled block,
    // id still identifies the view that was not found.
    missingId: {
      id = R.id.ivClose;
      // The result is cast to the declared type through the generic lookup, so a view with this id
      // but another class throws ClassCastException rather than being treated as missing.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivConfirmIcon;
      ImageView ivConfirmIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmIcon == null) {
        break missingId;
      }

      id = R.id.layoutPlayerRatio;
      RatioFrameLayout layoutPlayerRatio = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayerRatio == null) {
        break missingId;
      }

      id = R.id.llConfirm;
      LinearLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.spaceBottom;
      // This Space comes from the androidx legacy package, so a layout using another Space class
      // under this id fails the cast.
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tvConfirmText;
      FotorTextView tvConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmText == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPlayer;
      PlayerView viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new DialogFeatureGuideBinding((LinearLayout) rootView, ivClose, ivConfirmIcon,
          layoutPlayerRatio, llConfirm, spaceBottom, tvConfirmText, tvDesc, tvTitle, viewPlayer);
    }
    // Turns the failing id into a resource name for the message; a layout lacking both llConfirm
    // and viewPlayer reports llConfirm, since the lookups run in declaration order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
