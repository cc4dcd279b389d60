/*
 * Holds typed references to the views of the dialog_ad_reward_success layout, whose root is a
 * FrameLayout: a ConstraintLayout container, three TextView views, a LinearLayout, an ImageView
 * and one plain View. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up the seven children in declaration order. It either returns a binding with every field
 * set or throws a NullPointerException carrying the resource name of the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class DialogAdRewardSuccessBinding implements ViewBinding {
  /**
   * Private root; getRoot is the only accessor.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView dialogAlertDoneButton;

  @NonNull
  public final TextView dialogTryProFeatureDesc;

  @NonNull
  public final TextView dialogTryProFeatureTitle;

  @NonNull
  public final LinearLayout rf1;

  @NonNull
  public final ImageView successImage;

  @NonNull
  public final View transitionCircle;

  /**
   * Reached only from bind, once all seven children have been found.
   */
  private DialogAdRewardSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView dialogAlertDoneButton,
      @NonNull TextView dialogTryProFeatureDesc, @NonNull TextView dialogTryProFeatureTitle,
      @NonNull LinearLayout rf1, @NonNull ImageView successImage, @NonNull View transitionCircle) {
    this.rootView = rootView;
    this.container = container;
    this.dialogAlertDoneButton = dialogAlertDoneButton;
    this.dialogTryProFeatureDesc = dialogTryProFeatureDesc;
    this.dialogTryProFeatureTitle = dialogTryProFeatureTitle;
    this.rf1 = rf1;
    this.successImage = successImage;
    this.transitionCircle = transitionCircle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdRewardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and attachToParent false, so the root
    // is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdRewardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the addView below does that, and only when
    // attachToParent is true and parent is therefore required to be non-null.
    View root = inflater.inflate(R.layout.dialog_ad_reward_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast to FrameLayout on success, so it must be the root of this layout rather than
   * any inner view.
   */
  @NonNull
  public static DialogAdRewardSuccessBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Every lookup starts from rootView, so views nested inside container are still found by id.
    // On break, id holds the id of the lookup that failed.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dialog_alert_done_button;
      TextView dialogAlertDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogAlertDoneButton == null) {
        break missingId;
      }

      id = R.id.dialog_try_pro_feature_desc;
      TextView dialogTryProFeatureDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogTryProFeatureDesc == null) {
        break missingId;
      }

      id = R.id.dialog_try_pro_feature_title;
      TextView dialogTryProFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTryProFeatureTitle == null) {
        break missingId;
      }

      id = R.id.rf1;
      LinearLayout rf1 = ViewBindings.findChildViewById(rootView, id);
      if (rf1 == null) {
        break missingId;
      }

      id = R.id.success_image;
      ImageView successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      id = R.id.transition_circle;
      View transitionCircle = ViewBindings.findChildViewById(rootView, id);
      if (transitionCircle == null) {
        break missingId;
      }

      return new DialogAdRewardSuccessBinding((FrameLayout) rootView, container,
          dialogAlertDoneButton, dialogTryProFeatureDesc, dialogTryProFeatureTitle, rf1,
          successImage, transitionCircle);
    }
    // Example: with container and dialog_alert_done_button present but dialog_try_pro_feature_desc
    // absent, the third lookup breaks out. id then equals R.id.dialog_try_pro_feature_desc, whose
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
