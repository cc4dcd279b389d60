/*
 * Binds the pro-resources card layout, a CardView holding description, title and try-it-out text
 * views plus a Lottie animation view, to four final fields. Either inflate overload inflates
 * item_pro_resources and hands the root to bind. bind looks up each child in a fixed order and
 * builds the binding only after all four are found, so no field is ever null.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.photoeffectstudio.R;

public final class ItemProResourcesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView des;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tryItOut;

  /**
   * Only bind calls this, after all four lookups have succeeded.
   */
  private ItemProResourcesBinding(@NonNull CardView rootView, @NonNull TextView des,
      @NonNull LottieAnimationView lottieView, @NonNull TextView title,
      @NonNull TextView tryItOut) {
    this.rootView = rootView;
    this.des = des;
    this.lottieView = lottieView;
    this.title = title;
    this.tryItOut = tryItOut;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false with a real parent lets the inflater apply the parent's layout params without
    // attaching. The attaching is done explicitly below, and it throws if attachToParent is true
    // but parent is null.
    View root = inflater.inflate(R.layout.item_pro_resources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProResourcesBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in the order des, lottie_view, title, try_it_out. If two of them are missing,
      // the exception names the earlier one.
      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.try_it_out;
      TextView tryItOut = ViewBindings.findChildViewById(rootView, id);
      if (tryItOut == null) {
        break missingId;
      }

      // The root is cast to CardView only after the children are resolved, so a layout with a
      // different root type fails here with ClassCastException.
      return new ItemProResourcesBinding((CardView) rootView, des, lottieView, title, tryItOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message prefix is a literal here rather than a shared constant. getResourceName turns
    // the numeric id into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
