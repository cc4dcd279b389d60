/*
 * Binds a FrameLayout-rooted layout and exposes two FotorTextButton views, a TextView, a
 * FotorTextView and a plain View found inside it. Callers get an instance from one of the inflate
 * overloads or from bind on an existing tree. bind looks up the five children in a fixed order,
 * stops at the first missing one and throws, so a returned binding has all fields set.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class Store2SubscribeStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FotorTextButton store2ProButtonBack;

  @NonNull
  public final FotorTextButton store2ProButtonGo;

  @NonNull
  public final TextView store2ProTime;

  @NonNull
  public final FotorTextView store2ProTitle;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View store2ProV1;

  private Store2SubscribeStateBinding(@NonNull FrameLayout rootView,
      @NonNull FotorTextButton store2ProButtonBack, @NonNull FotorTextButton store2ProButtonGo,
      @NonNull TextView store2ProTime, @NonNull FotorTextView store2ProTitle,
      @NonNull View store2ProV1) {
    this.rootView = rootView;
    this.store2ProButtonBack = store2ProButtonBack;
    this.store2ProButtonGo = store2ProButtonGo;
    this.store2ProTime = store2ProTime;
    this.store2ProTitle = store2ProTitle;
    this.store2ProV1 = store2ProV1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Store2SubscribeStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Store2SubscribeStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, then adds the view by hand when requested; that path
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.store2_subscribe_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Store2SubscribeStateBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that breaking out leaves the failing ID for the message
    // below.
    missingId: {
      id = R.id.store2_pro_button_back;
      FotorTextButton store2ProButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (store2ProButtonBack == null) {
        break missingId;
      }

      id = R.id.store2_pro_button_go;
      FotorTextButton store2ProButtonGo = ViewBindings.findChildViewById(rootView, id);
      if (store2ProButtonGo == null) {
        break missingId;
      }

      id = R.id.store2_pro_time;
      TextView store2ProTime = ViewBindings.findChildViewById(rootView, id);
      if (store2ProTime == null) {
        break missingId;
      }

      id = R.id.store2_pro_title;
      FotorTextView store2ProTitle = ViewBindings.findChildViewById(rootView, id);
      if (store2ProTitle == null) {
        break missingId;
      }

      id = R.id.store2_pro_v1;
      // The lookup uses the general View type, so it succeeds for any view with this ID, whatever
      // its class.
      View store2ProV1 = ViewBindings.findChildViewById(rootView, id);
      if (store2ProV1 == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root element and throws ClassCastException for any other
      // type.
      return new Store2SubscribeStateBinding((FrameLayout) rootView, store2ProButtonBack,
          store2ProButtonGo, store2ProTime, store2ProTitle, store2ProV1);
    }
    // Converts the ID that was not found into its resource name so the exception shows which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
