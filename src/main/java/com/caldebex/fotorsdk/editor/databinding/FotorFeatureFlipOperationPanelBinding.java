/*
 * Binds fotor_feature_flip_operation_panel: four FotorNavigationButton views with ids
 * fotor_flip_h, fotor_flip_v, fotor_rotate_left and fotor_rotate_right, inside a LinearLayout root
 * that is also exposed as fotorRotatePanContainer. bind looks up the buttons in that order and
 * throws at the first one missing, so later ones are not checked. Inflating and binding an
 * existing view share this one check path.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorNavigationButton;

public final class FotorFeatureFlipOperationPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorNavigationButton fotorFlipH;

  @NonNull
  public final FotorNavigationButton fotorFlipV;

  @NonNull
  public final FotorNavigationButton fotorRotateLeft;

  /**
   * This is the same object as rootView, kept under a second name.
   */
  @NonNull
  public final LinearLayout fotorRotatePanContainer;

  @NonNull
  public final FotorNavigationButton fotorRotateRight;

  private FotorFeatureFlipOperationPanelBinding(@NonNull LinearLayout rootView,
      @NonNull FotorNavigationButton fotorFlipH,
      @NonNull FotorNavigationButton fotorFlipV,
      @NonNull FotorNavigationButton fotorRotateLeft,
      @NonNull LinearLayout fotorRotatePanContainer,
      @NonNull FotorNavigationButton fotorRotateRight) {
    this.rootView = rootView;
    this.fotorFlipH = fotorFlipH;
    this.fotorFlipV = fotorFlipV;
    this.fotorRotateLeft = fotorRotateLeft;
    this.fotorRotatePanContainer = fotorRotatePanContainer;
    this.fotorRotateRight = fotorRotateRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureFlipOperationPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureFlipOperationPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on. The root is always inflated detached and added afterwards
    // when asked, which throws NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.fotor_feature_flip_operation_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureFlipOperationPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fotor_flip_h;
      FotorNavigationButton fotorFlipH = ViewBindings.findChildViewById(rootView, id);
      if (fotorFlipH == null) {
        break missingId;
      }

      id = R.id.fotor_flip_v;
      FotorNavigationButton fotorFlipV = ViewBindings.findChildViewById(rootView, id);
      if (fotorFlipV == null) {
        break missingId;
      }

      id = R.id.fotor_rotate_left;
      FotorNavigationButton fotorRotateLeft = ViewBindings.findChildViewById(rootView, id);
      if (fotorRotateLeft == null) {
        break missingId;
      }

      // This is taken from the root rather than looked up, so it never takes the missing branch
      // and leaves id unchanged. The root is first cast here, so a root that is not a LinearLayout
      // throws ClassCastException before fotor_rotate_right is checked.
      LinearLayout fotorRotatePanContainer = (LinearLayout) rootView;

      id = R.id.fotor_rotate_right;
      // Example: a layout without fotor_rotate_right passes the first three lookups and the cast,
      // then breaks here with id equal to R.id.fotor_rotate_right, so the message ends with that
      // name.
      FotorNavigationButton fotorRotateRight = ViewBindings.findChildViewById(rootView, id);
      if (fotorRotateRight == null) {
        break missingId;
      }

      return new FotorFeatureFlipOperationPanelBinding((LinearLayout) rootView, fotorFlipH,
          fotorFlipV, fotorRotateLeft, fotorRotatePanContainer, fotorRotateRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
