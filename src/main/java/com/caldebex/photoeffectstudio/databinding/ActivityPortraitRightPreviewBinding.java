/*
 * Gives typed access to the three child views of a preview screen whose root is a LinearLayout.
 * Both inflate overloads create the root view and pass it to bind. bind looks up each child in a
 * fixed order and returns a binding only when all of them exist; otherwise it throws, naming the
 * first ID it could not find.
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
import com.caldebex.photoeffectstudio.R;

public final class ActivityPortraitRightPreviewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a LinearLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnContainer;

  @NonNull
  public final FotorTextButton fotorGenerateBtn;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityPortraitRightPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnContainer, @NonNull FotorTextButton fotorGenerateBtn,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.fotorGenerateBtn = fotorGenerateBtn;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPortraitRightPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no layout params from a container until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPortraitRightPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a given parent only supplies layout params, and attaching
    // is done by the addView below.
    View root = inflater.inflate(R.layout.activity_portrait_right_preview, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPortraitRightPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_container;
      FrameLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.fotor_generate_btn;
      FotorTextButton fotorGenerateBtn = ViewBindings.findChildViewById(rootView, id);
      if (fotorGenerateBtn == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityPortraitRightPreviewBinding((LinearLayout) rootView, btnContainer,
          fotorGenerateBtn, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
