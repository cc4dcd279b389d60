/*
 * Binds fotor_feature_face_unblur_operation_panel. It exposes the FrameLayout root twice, as
 * getRoot and as tonyContent, plus the TextView tv_des found below it. Only tv_des is looked up by
 * id, so it is the only view whose absence makes bind throw the missing-view NullPointerException.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class FotorFeatureFaceUnblurOperationPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout tonyContent;

  @NonNull
  public final TextView tvDes;

  private FotorFeatureFaceUnblurOperationPanelBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout tonyContent, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.tonyContent = tonyContent;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureFaceUnblurOperationPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureFaceUnblurOperationPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fotor_feature_face_unblur_operation_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureFaceUnblurOperationPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // tonyContent is the root itself, not a child, so no id is checked for it. id is still
      // unassigned at this point and gets its first value just below, before any break can happen.
      FrameLayout tonyContent = (FrameLayout) rootView;

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      // Leaving the block while id equals R.id.tv_des makes the message name that view.
      if (tvDes == null) {
        break missingId;
      }

      // Both FrameLayout arguments are the same object.
      return new FotorFeatureFaceUnblurOperationPanelBinding((FrameLayout) rootView, tonyContent,
          tvDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
