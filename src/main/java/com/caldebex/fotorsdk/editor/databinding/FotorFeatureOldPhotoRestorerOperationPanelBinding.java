/*
 * Binds the old-photo-restorer operation panel, whose FrameLayout root also serves as the content
 * container, plus a description TextView found beneath it. Both inflate methods end in bind. bind
 * stores the root in two fields and looks up only the text view, throwing with that id's resource
 * name if the text view is absent.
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

public final class FotorFeatureOldPhotoRestorerOperationPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final FrameLayout tonyContent;

  @NonNull
  public final TextView tvDes;

  private FotorFeatureOldPhotoRestorerOperationPanelBinding(@NonNull FrameLayout rootView,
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
  public static FotorFeatureOldPhotoRestorerOperationPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    int i = 1 << 0;
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureOldPhotoRestorerOperationPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout's root; the optional addView below
    // performs the attach.
    View root = inflater.inflate(R.layout.fotor_feature_old_photo_restorer_operation_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureOldPhotoRestorerOperationPanelBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    FrameLayout tonyContent = (FrameLayout) rootView;

    int id;
    // Only tv_des is looked up, since the container is the root itself, so the throw below can
    // only ever report tv_des.
    missingId: {
      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root is not a FrameLayout.
      return new FotorFeatureOldPhotoRestorerOperationPanelBinding((FrameLayout) rootView,
          tonyContent, tvDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
