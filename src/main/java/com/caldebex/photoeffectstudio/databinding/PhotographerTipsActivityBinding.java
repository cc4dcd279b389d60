/*
 * Binds the photographer tips screen layout, exposing its FrameLayout root and one LinearLayout
 * container found by id. Both inflate methods end in bind, which throws a NullPointerException
 * naming the container id if the layout lacks it.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class PhotographerTipsActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout photographerTipsContainer;

  private PhotographerTipsActivityBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout photographerTipsContainer) {
    this.rootView = rootView;
    this.photographerTipsContainer = photographerTipsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotographerTipsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotographerTipsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.photographer_tips_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotographerTipsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.photographer_tips_container;
      // With a single lookup, the block exits either by returning the binding or by breaking with
      // id set to the container's id.
      LinearLayout photographerTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (photographerTipsContainer == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookup, so a missing container is reported before a
      // wrong root type would be.
      return new PhotographerTipsActivityBinding((FrameLayout) rootView, photographerTipsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
