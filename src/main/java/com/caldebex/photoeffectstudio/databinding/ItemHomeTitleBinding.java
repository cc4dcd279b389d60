/*
 * Binds the home title item layout, exposing its root LinearLayout and a single title text view.
 * The inflate overloads create the tree from the layout and pass it to bind. bind returns a filled
 * binding or throws an exception that names the missing id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ItemHomeTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemMainTitle;

  private ItemHomeTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView itemMainTitle) {
    this.rootView = rootView;
    this.itemMainTitle = itemMainTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; parent is passed only to supply layout params. When attachToParent
    // is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.item_home_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // The only way out of this block other than the return is a missing item_main_title, which
    // falls through to the throw.
    missingId: {
      id = R.id.item_main_title;
      TextView itemMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMainTitle == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other type throws ClassCastException here.
      return new ItemHomeTitleBinding((LinearLayout) rootView, itemMainTitle);
    }
    // Converts the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
