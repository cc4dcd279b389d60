/*
 * Binds the no-association layout's single OK button to a typed field. inflate creates the tree,
 * and bind succeeds only if the button is present.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.photoeffectstudio.R;

public final class PortraitRightNoAssociationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextButton btnOk;

  private PortraitRightNoAssociationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextButton btnOk) {
    this.rootView = rootView;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortraitRightNoAssociationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortraitRightNoAssociationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand when requested; a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.portrait_right_no_association_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortraitRightNoAssociationLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // With only one lookup, a failure here always reports btn_ok.
    missingId: {
      id = R.id.btn_ok;
      FotorTextButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new PortraitRightNoAssociationLayoutBinding((LinearLayout) rootView, btnOk);
    }
    // Resolves R.id.btn_ok to its package:id/btn_ok name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
