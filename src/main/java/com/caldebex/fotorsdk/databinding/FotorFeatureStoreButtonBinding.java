/*
 * Wraps the feature store button layout: a LinearLayout root with a FotorNavigationButton inside.
 * bind finds that button and either returns a binding holding both views or throws, naming the
 * missing id.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorNavigationButton;

public final class FotorFeatureStoreButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorNavigationButton fotorNavigationButton;

  private FotorFeatureStoreButtonBinding(@NonNull LinearLayout rootView,
      @NonNull FotorNavigationButton fotorNavigationButton) {
    this.rootView = rootView;
    this.fotorNavigationButton = fotorNavigationButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureStoreButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureStoreButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent only supplying LayoutParams. Attaching happens next and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fotor_feature_store_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureStoreButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is kept in a local before the search so the code after the block can report it if
      // the button is not found.
      id = R.id.fotor_navigation_button;
      FotorNavigationButton fotorNavigationButton =
          (FotorNavigationButton) ViewBindings.findChildViewById(rootView, id);
      if (fotorNavigationButton == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root of another type throws ClassCastException.
      return new FotorFeatureStoreButtonBinding((LinearLayout) rootView, fotorNavigationButton);
    }
    // getResourceName gives the readable name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
