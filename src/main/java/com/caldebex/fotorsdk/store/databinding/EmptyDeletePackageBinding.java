/*
 * Binds a LinearLayout-rooted layout to a FotorTextButton and a TextView found among its
 * descendants, giving callers typed fields instead of repeated lookups. Both inflate overloads
 * create the tree and pass it to bind, which can also wrap a tree inflated elsewhere. A missing
 * child ends binding with a NullPointerException carrying its resource name.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.widget.FotorTextButton;

public final class EmptyDeletePackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextButton emptyDeletePackageButton;

  @NonNull
  public final TextView emptyDeletePackageContent;

  private EmptyDeletePackageBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextButton emptyDeletePackageButton,
      @NonNull TextView emptyDeletePackageContent) {
    this.rootView = rootView;
    this.emptyDeletePackageButton = emptyDeletePackageButton;
    this.emptyDeletePackageContent = emptyDeletePackageContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyDeletePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyDeletePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself; the later addView attaches it, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_delete_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyDeletePackageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The button is looked up first, so if both children are absent the error names
      // empty_delete_package_button.
      id = R.id.empty_delete_package_button;
      FotorTextButton emptyDeletePackageButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyDeletePackageButton == null) {
        break missingId;
      }

      id = R.id.empty_delete_package_content;
      TextView emptyDeletePackageContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyDeletePackageContent == null) {
        break missingId;
      }

      // The root cast is the last step; a root of another type throws ClassCastException only once
      // both children have been found.
      return new EmptyDeletePackageBinding((LinearLayout) rootView, emptyDeletePackageButton,
          emptyDeletePackageContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
