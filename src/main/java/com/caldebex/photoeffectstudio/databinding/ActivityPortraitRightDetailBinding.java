/*
 * Binds the activity_portrait_right_detail layout, rooted in a LinearLayout, to typed fields.
 * Every inflate path ends in bind. bind looks up five descendant views by ID and aborts with an
 * exception naming the first one missing, then passes them with the root to the private
 * constructor. contentLayout is not looked up: it is the root itself, taken by cast partway
 * through the lookups.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityPortraitRightDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextButton btnOp1;

  @NonNull
  public final FotorTextButton btnOp2;

  /**
   * Same object as rootView, because bind assigns it from the root by cast instead of by an ID
   * lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * fragmentContainer and infoContainer are both FrameLayouts found under different IDs, so the
   * type alone does not tell them apart.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout infoContainer;

  @NonNull
  public final FotorTextView tvReason;

  private ActivityPortraitRightDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextButton btnOp1, @NonNull FotorTextButton btnOp2,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull FrameLayout infoContainer, @NonNull FotorTextView tvReason) {
    this.rootView = rootView;
    this.btnOp1 = btnOp1;
    this.btnOp2 = btnOp2;
    this.contentLayout = contentLayout;
    this.fragmentContainer = fragmentContainer;
    this.infoContainer = infoContainer;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPortraitRightDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPortraitRightDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached only through the explicit addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_portrait_right_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPortraitRightDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.btn_op1;
      FotorTextButton btnOp1 = ViewBindings.findChildViewById(rootView, id);
      if (btnOp1 == null) {
        break missingId;
      }

      id = R.id.btn_op2;
      FotorTextButton btnOp2 = ViewBindings.findChildViewById(rootView, id);
      if (btnOp2 == null) {
        break missingId;
      }

      // This cast sits between the button lookups and the container lookups. If the root is not a
      // LinearLayout, it throws ClassCastException before fragment_container is searched, even
      // when later views are also missing.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.info_container;
      FrameLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      FotorTextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      // The first argument and contentLayout are the same view, cast twice.
      return new ActivityPortraitRightDetailBinding((LinearLayout) rootView, btnOp1, btnOp2,
          contentLayout, fragmentContainer, infoContainer, tvReason);
    }
    // Reached only through a break, with id holding the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
