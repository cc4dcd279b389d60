/*
 * Binds the icon and the auto-fit label declared in fotor_resource_text_button, under a root typed
 * only as View. Unlike the other bindings here, inflate puts the layout's content directly into
 * the caller's parent and then binds that parent. The parent itself therefore becomes the
 * binding's root. bind fails on the first absent child id.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorAutoFitTextView;
import com.caldebex.fotorsdk.widget.FotorResourceButton;

public final class FotorResourceTextButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FotorResourceButton fotorResourceTextButtonIcon;

  @NonNull
  public final FotorAutoFitTextView fotorResourceTextButtonText;

  private FotorResourceTextButtonBinding(@NonNull View rootView,
                                         @NonNull FotorResourceButton fotorResourceTextButtonIcon,
                                         @NonNull FotorAutoFitTextView fotorResourceTextButtonText) {
    this.rootView = rootView;
    this.fotorResourceTextButtonIcon = fotorResourceTextButtonIcon;
    this.fotorResourceTextButtonText = fotorResourceTextButtonText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorResourceTextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected by name before any inflation, because the content is attached to
    // parent and then searched within it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent. Its return value is unused,
    // since the binding is built over parent rather than over a separate root.
    inflater.inflate(R.layout.fotor_resource_text_button, parent);
    return bind(parent);
  }

  @NonNull
  public static FotorResourceTextButtonBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      // The icon is checked before the text, so if both are absent, the error names
      // fotor_resource_text_button_icon.
      id = R.id.fotor_resource_text_button_icon;
      FotorResourceButton fotorResourceTextButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (fotorResourceTextButtonIcon == null) {
        break missingId;
      }

      id = R.id.fotor_resource_text_button_text;
      FotorAutoFitTextView fotorResourceTextButtonText = ViewBindings.findChildViewById(rootView, id);
      if (fotorResourceTextButtonText == null) {
        break missingId;
      }

      // rootView is stored without a cast, so bind accepts any View type as long as both children
      // are found beneath it.
      return new FotorResourceTextButtonBinding(rootView, fotorResourceTextButtonIcon,
          fotorResourceTextButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
