/*
 * Wraps the upload_manage_guide_layout view tree, whose root is a LinearLayout, and exposes its
 * one required child, the guide's OK button. The inflate overloads create the tree and pass it to
 * bind, which returns a binding or throws if the button's id is not found.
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

public final class UploadManageGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextButton uploadListGuideOkBtn;

  private UploadManageGuideLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextButton uploadListGuideOkBtn) {
    this.rootView = rootView;
    this.uploadListGuideOkBtn = uploadListGuideOkBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadManageGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadManageGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is this layout's root. Attaching happens
    // below, and only with a non-null parent, because addView on a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.upload_manage_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadManageGuideLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so that the throw after this block can name the view that
    // failed.
    missingId: {
      id = R.id.upload_list_guide_ok_btn;
      FotorTextButton uploadListGuideOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadListGuideOkBtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new UploadManageGuideLayoutBinding((LinearLayout) rootView, uploadListGuideOkBtn);
    }
    // Reached only when the button lookup fails; the numeric id is turned into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
