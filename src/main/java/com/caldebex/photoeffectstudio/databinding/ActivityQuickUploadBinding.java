/*
 * Binds the activity_quick_upload layout, a LinearLayout holding a back button, an upload button
 * and a FrameLayout container, to typed fields. Both inflate overloads build the tree from that
 * layout and finish in bind. bind checks the three ids in order, and the first one absent ends
 * binding with an exception naming it. No nested bindings are used.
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

import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.photoeffectstudio.R;

public final class ActivityQuickUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both buttons are FotorImageButton instances; a different view class under either id makes bind
   * fail with ClassCastException.
   */
  @NonNull
  public final FotorImageButton fotorActionbarBack;

  @NonNull
  public final FotorImageButton fotorQuickUpload;

  @NonNull
  public final FrameLayout quickUploadContainer;

  /**
   * Private, so the only way to get an instance is through bind, after each view has been found.
   */
  private ActivityQuickUploadBinding(@NonNull LinearLayout rootView,
      @NonNull FotorImageButton fotorActionbarBack, @NonNull FotorImageButton fotorQuickUpload,
      @NonNull FrameLayout quickUploadContainer) {
    this.rootView = rootView;
    this.fotorActionbarBack = fotorActionbarBack;
    this.fotorQuickUpload = fotorQuickUpload;
    this.quickUploadContainer = quickUploadContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, giving a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; adding the root to parent is done here
    // instead, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_quick_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickUploadBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup; if the back button is missing, the message ends in
      // id/fotor_actionbar_back and the later views are not searched.
      id = R.id.fotor_actionbar_back;
      FotorImageButton fotorActionbarBack = ViewBindings.findChildViewById(rootView, id);
      if (fotorActionbarBack == null) {
        break missingId;
      }

      id = R.id.fotor_quick_upload;
      FotorImageButton fotorQuickUpload = ViewBindings.findChildViewById(rootView, id);
      if (fotorQuickUpload == null) {
        break missingId;
      }

      id = R.id.quick_upload_container;
      FrameLayout quickUploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickUploadContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityQuickUploadBinding((LinearLayout) rootView, fotorActionbarBack,
          fotorQuickUpload, quickUploadContainer);
    }
    // Resolves the id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
