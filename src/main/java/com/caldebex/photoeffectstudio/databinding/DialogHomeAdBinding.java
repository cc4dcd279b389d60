/*
 * Binds the dialog_home_ad layout, whose root is a LinearLayout holding a RatioFrameLayout
 * container and a close image. inflate creates the tree and calls bind, which finds both children
 * once and throws a NullPointerException naming the first one that is missing.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.RatioFrameLayout;
import com.caldebex.photoeffectstudio.R;

public final class DialogHomeAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RatioFrameLayout, so the view under dialog_home_ad_parent must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RatioFrameLayout dialogHomeAdParent;

  @NonNull
  public final ImageView homeAdDialogClose;

  private DialogHomeAdBinding(@NonNull LinearLayout rootView,
      @NonNull RatioFrameLayout dialogHomeAdParent, @NonNull ImageView homeAdDialogClose) {
    this.rootView = rootView;
    this.dialogHomeAdParent = dialogHomeAdParent;
    this.homeAdDialogClose = homeAdDialogClose;
  }

  /**
   * Typed as LinearLayout to match the cast bind applies to the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_home_ad, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_home_ad_parent;
      // Looked up first, so when both children are missing the error names dialog_home_ad_parent.
      RatioFrameLayout dialogHomeAdParent = ViewBindings.findChildViewById(rootView, id);
      if (dialogHomeAdParent == null) {
        break missingId;
      }

      id = R.id.home_ad_dialog_close;
      ImageView homeAdDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (homeAdDialogClose == null) {
        break missingId;
      }

      // The layout's top view must be a LinearLayout; any other type throws ClassCastException
      // here.
      return new DialogHomeAdBinding((LinearLayout) rootView, dialogHomeAdParent,
          homeAdDialogClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
