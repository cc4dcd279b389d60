/*
 * Gives typed access to an image view, two text buttons and two text views of a share screen whose
 * root is a ScrollView. Both inflate overloads produce the root and pass it to bind. bind checks
 * the five children in a fixed order and builds the binding only when every one is present;
 * otherwise it throws with the name of the first missing ID.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityPortraitRightShareBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as ScrollView, which matches the cast bind applies to
   * the root.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final FotorTextButton releaseSendModelBtn;

  @NonNull
  public final FotorTextButton releaseSendSelfBtn;

  @NonNull
  public final FotorTextView tvHint;

  @NonNull
  public final FotorTextView tvNumber;

  private ActivityPortraitRightShareBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ivSuccess, @NonNull FotorTextButton releaseSendModelBtn,
      @NonNull FotorTextButton releaseSendSelfBtn, @NonNull FotorTextView tvHint,
      @NonNull FotorTextView tvNumber) {
    this.rootView = rootView;
    this.ivSuccess = ivSuccess;
    this.releaseSendModelBtn = releaseSendModelBtn;
    this.releaseSendSelfBtn = releaseSendSelfBtn;
    this.tvHint = tvHint;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPortraitRightShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPortraitRightShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed only for layout params because attachToRoot is false;
    // attaching happens in the explicit addView.
    View root = inflater.inflate(R.layout.activity_portrait_right_share, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPortraitRightShareBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Example: suppose iv_success and release_send_model_btn are found but release_send_self_btn
    // is not. Then id holds the release_send_self_btn ID when the break runs, and the exception
    // names that view; tv_hint and tv_number are never checked.
    missingId: {
      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.release_send_model_btn;
      FotorTextButton releaseSendModelBtn = ViewBindings.findChildViewById(rootView, id);
      if (releaseSendModelBtn == null) {
        break missingId;
      }

      id = R.id.release_send_self_btn;
      FotorTextButton releaseSendSelfBtn = ViewBindings.findChildViewById(rootView, id);
      if (releaseSendSelfBtn == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      FotorTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_number;
      FotorTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed; a root that is not a ScrollView throws
      // ClassCastException at this cast.
      return new ActivityPortraitRightShareBinding((ScrollView) rootView, ivSuccess,
          releaseSendModelBtn, releaseSendSelfBtn, tvHint, tvNumber);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
