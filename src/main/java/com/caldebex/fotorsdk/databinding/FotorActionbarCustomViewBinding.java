/*
 * Binds the fotor_actionbar_custom_view layout: a RelativeLayout root with a back FotorImageButton
 * and a title FotorTextView. inflate(inflater) inflates with no parent and no attaching. Both
 * inflate forms delegate to bind, which either returns a binding with every field set or throws.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorActionbarCustomViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FotorImageButton fotorActionbarBack;

  @NonNull
  public final FotorTextView fotorActionbarTitle;

  private FotorActionbarCustomViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FotorImageButton fotorActionbarBack, @NonNull FotorTextView fotorActionbarTitle) {
    this.rootView = rootView;
    this.fotorActionbarBack = fotorActionbarBack;
    this.fotorActionbarTitle = fotorActionbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorActionbarCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorActionbarCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params can be applied to the root; with a null
    // parent the root gets none. Attaching happens separately below.
    View root = inflater.inflate(R.layout.fotor_actionbar_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorActionbarCustomViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fotor_actionbar_back;
      FotorImageButton fotorActionbarBack = ViewBindings.findChildViewById(rootView, id);
      if (fotorActionbarBack == null) {
        break missingId;
      }

      id = R.id.fotor_actionbar_title;
      FotorTextView fotorActionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (fotorActionbarTitle == null) {
        break missingId;
      }

      return new FotorActionbarCustomViewBinding((RelativeLayout) rootView, fotorActionbarBack,
          fotorActionbarTitle);
    }
    // This line is reached only via break, with id set to the lookup that returned null. The
    // message therefore names the first missing view in lookup order, back button before title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
