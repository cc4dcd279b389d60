/*
 * Binds the fragment_store2_detail layout: a FrameLayout root holding a WebView, two
 * FotorTextButtons, their LinearLayout container and a plain View. Callers inflate through either
 * overload, and both funnel into bind. bind resolves the five children by ID in a fixed order and
 * either returns a binding with all fields non-null or throws with the name of the ID that failed.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.widget.FotorTextButton;

public final class FragmentStore2DetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FotorTextButton store2DetailButton1;

  @NonNull
  public final FotorTextButton store2DetailButton2;

  @NonNull
  public final LinearLayout store2DetailButtonLayout;

  /**
   * Typed as plain View, so the layout may use any view class for this ID without breaking the
   * lookup.
   */
  @NonNull
  public final View store2DetailV1;

  @NonNull
  public final WebView store2DetailWeb;

  private FragmentStore2DetailBinding(@NonNull FrameLayout rootView,
      @NonNull FotorTextButton store2DetailButton1, @NonNull FotorTextButton store2DetailButton2,
      @NonNull LinearLayout store2DetailButtonLayout, @NonNull View store2DetailV1,
      @NonNull WebView store2DetailWeb) {
    this.rootView = rootView;
    this.store2DetailButton1 = store2DetailButton1;
    this.store2DetailButton2 = store2DetailButton2;
    this.store2DetailButtonLayout = store2DetailButtonLayout;
    this.store2DetailV1 = store2DetailV1;
    this.store2DetailWeb = store2DetailWeb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStore2DetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStore2DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the layout's root, and a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_store2_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStore2DetailBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view to report its ID.
    int id;
    missingId: {
      id = R.id.store2_detail_button_1;
      FotorTextButton store2DetailButton1 = ViewBindings.findChildViewById(rootView, id);
      if (store2DetailButton1 == null) {
        break missingId;
      }

      id = R.id.store2_detail_button_2;
      FotorTextButton store2DetailButton2 = ViewBindings.findChildViewById(rootView, id);
      if (store2DetailButton2 == null) {
        break missingId;
      }

      id = R.id.store2_detail_button_layout;
      LinearLayout store2DetailButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (store2DetailButtonLayout == null) {
        break missingId;
      }

      id = R.id.store2_detail_v1;
      // The generic lookup infers View here, so any subclass found under this ID is accepted.
      View store2DetailV1 = ViewBindings.findChildViewById(rootView, id);
      if (store2DetailV1 == null) {
        break missingId;
      }

      id = R.id.store2_detail_web;
      WebView store2DetailWeb = ViewBindings.findChildViewById(rootView, id);
      if (store2DetailWeb == null) {
        break missingId;
      }

      return new FragmentStore2DetailBinding((FrameLayout) rootView, store2DetailButton1,
          store2DetailButton2, store2DetailButtonLayout, store2DetailV1, store2DetailWeb);
    }
    // For example, if the web view is missing, id is R.id.store2_detail_web and the message ends
    // with its id/store2_detail_web name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
