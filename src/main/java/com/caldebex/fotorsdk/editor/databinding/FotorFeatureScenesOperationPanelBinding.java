/*
 * Binds the scenes operation panel, whose root is a HorizontalScrollView wrapping a LinearLayout
 * container. Both inflate methods end in bind, which finds the container by id under the root.
 * bind returns a binding only when the container exists and otherwise throws, naming the missing
 * resource.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class FotorFeatureScenesOperationPanelBinding implements ViewBinding {
  /**
   * Typed as HorizontalScrollView, so getRoot returns the scroll view itself and bind must cast
   * the root to that type.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout fotorScenesPanContainer;

  private FotorFeatureScenesOperationPanelBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout fotorScenesPanContainer) {
    this.rootView = rootView;
    this.fotorScenesPanContainer = fotorScenesPanContainer;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureScenesOperationPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureScenesOperationPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the scroll view root is what the inflater returns; the addView below
    // attaches it when requested.
    View root = inflater.inflate(R.layout.fotor_feature_scenes_operation_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureScenesOperationPanelBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Only one view is required, so a failure here always reports fotor_scenes_pan_container.
    missingId: {
      id = R.id.fotor_scenes_pan_container;
      LinearLayout fotorScenesPanContainer = ViewBindings.findChildViewById(rootView, id);
      if (fotorScenesPanContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a HorizontalScrollView.
      return new FotorFeatureScenesOperationPanelBinding((HorizontalScrollView) rootView,
          fotorScenesPanContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
