/*
 * Gives typed, non-null references to the views of one inflated layout whose root is a
 * FrameLayout. Both inflate overloads end in bind. bind looks up twelve child views by ID and
 * passes them, with the root, to the private constructor, so bind is the only path that creates an
 * instance. If any lookup fails, bind throws instead of returning a partly filled binding. Nothing
 * is held beyond these final references into the view tree given to bind.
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

import com.caldebex.fotorsdk.widget.FixedTextureVideoView;
import com.caldebex.fotorsdk.widget.LinearGradientTextView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityLoginWhenInstallBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same View object bind received, narrowed
   * to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content2;

  @NonNull
  public final TextView content3;

  @NonNull
  public final TextView content4;

  @NonNull
  public final LinearLayout createLoginGoogle;

  @NonNull
  public final ImageView createTermsCheckButton;

  @NonNull
  public final ImageView guideSubClose;

  @NonNull
  public final ImageView ivView;

  @NonNull
  public final TextView mCreateTermsTextView;

  @NonNull
  public final LinearGradientTextView tvTip;

  @NonNull
  public final TextView tvTipSub;

  @NonNull
  public final FixedTextureVideoView videoView;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ActivityLoginWhenInstallBinding(@NonNull FrameLayout rootView,
      @NonNull TextView content1, @NonNull TextView content2, @NonNull TextView content3,
      @NonNull TextView content4, @NonNull LinearLayout createLoginGoogle,
      @NonNull ImageView createTermsCheckButton, @NonNull ImageView guideSubClose,
      @NonNull ImageView ivView, @NonNull TextView mCreateTermsTextView,
      @NonNull LinearGradientTextView tvTip, @NonNull TextView tvTipSub,
      @NonNull FixedTextureVideoView videoView) {
    this.rootView = rootView;
    this.content1 = content1;
    this.content2 = content2;
    this.content3 = content3;
    this.content4 = content4;
    this.createLoginGoogle = createLoginGoogle;
    this.createTermsCheckButton = createTermsCheckButton;
    this.guideSubClose = guideSubClose;
    this.ivView = ivView;
    this.mCreateTermsTextView = mCreateTermsTextView;
    this.tvTip = tvTip;
    this.tvTipSub = tvTipSub;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginWhenInstallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from XML are not applied and the
    // view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginWhenInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_login_when_install, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginWhenInstallBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // id is updated before each lookup, so after a break it still holds the ID that failed.
    // Example: with content_1 present and content_2 absent, the block exits holding content_2, and
    // later IDs are never checked.
    missingId: {
      id = R.id.content_1;
      // findViewById searches rootView and its descendants; the generic result is cast to the
      // declared type, so a view of another class under this ID throws ClassCastException instead
      // of breaking out.
      TextView content1 = rootView.findViewById(id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content_2;
      TextView content2 = rootView.findViewById(id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.content_3;
      TextView content3 = rootView.findViewById(id);
      if (content3 == null) {
        break missingId;
      }

      id = R.id.content_4;
      TextView content4 = rootView.findViewById(id);
      if (content4 == null) {
        break missingId;
      }

      id = R.id.create_login_google;
      LinearLayout createLoginGoogle = rootView.findViewById(id);
      if (createLoginGoogle == null) {
        break missingId;
      }

      id = R.id.create_terms_check_button;
      ImageView createTermsCheckButton = rootView.findViewById(id);
      if (createTermsCheckButton == null) {
        break missingId;
      }

      id = R.id.guide_sub_close;
      ImageView guideSubClose = rootView.findViewById(id);
      if (guideSubClose == null) {
        break missingId;
      }

      id = R.id.iv_view;
      ImageView ivView = rootView.findViewById(id);
      if (ivView == null) {
        break missingId;
      }

      id = R.id.mCreateTermsTextView;
      TextView mCreateTermsTextView = rootView.findViewById(id);
      if (mCreateTermsTextView == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      LinearGradientTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_sub;
      TextView tvTipSub = rootView.findViewById(id);
      if (tvTipSub == null) {
        break missingId;
      }

      id = R.id.video_view;
      FixedTextureVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new ActivityLoginWhenInstallBinding((FrameLayout) rootView, content1, content2,
          content3, content4, createLoginGoogle, createTermsCheckButton, guideSubClose, ivView,
          mCreateTermsTextView, tvTip, tvTipSub, videoView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
