/*
 * Binds the item_gender_seletct layout, whose root is a RelativeLayout, to typed fields for a
 * checkbox image, two more images and a name text. bind checks checkbox, ivAvator, ivNew and
 * tvName in that order and throws, naming the first missing ID. itemSender is not looked up but
 * taken as the root itself. The inflate overloads inflate the layout unattached, optionally add it
 * to the parent, then call bind.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

@SuppressWarnings({"unused", "UnsafeReturn"})
public final class ItemGenderSeletctBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkbox;

  // Same object as the value getRoot returns, since bind assigns the cast root to it.
  @NonNull
  public final RelativeLayout itemSender;

  @NonNull
  public final ImageView ivAvator;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final TextView tvName;

  private ItemGenderSeletctBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkbox,
      @NonNull RelativeLayout itemSender, @NonNull ImageView ivAvator, @NonNull ImageView ivNew,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.itemSender = itemSender;
    this.ivAvator = ivAvator;
    this.ivNew = ivNew;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenderSeletctBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenderSeletctBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root rather than the parent; the
    // addView below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gender_seletct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenderSeletctBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that on failure it names the child that was missing.
    int id;
    missingId: {
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The root layout itself is the item_sender view
      RelativeLayout itemSender = (RelativeLayout) rootView;

      id = R.id.ivAvator;
      ImageView ivAvator = ViewBindings.findChildViewById(rootView, id);
      if (ivAvator == null) {
        break missingId;
      }

      id = R.id.ivNew;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView and itemSender are cast from the same view, so both fields point at one
      // RelativeLayout. Because itemSender has no lookup, it can never raise the missing-view
      // error; a root of another class throws ClassCastException at the earlier cast instead.
      return new ItemGenderSeletctBinding((RelativeLayout) rootView, checkbox, itemSender, ivAvator,
          ivNew, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
