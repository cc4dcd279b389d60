/*
 * Binds the collecation_activity layout, whose root is a LinearLayout, to a LoadMoreRecyclerView
 * and a SwipeRefreshLayout. Both inflate overloads end in bind, which requires both ids to be
 * found under the root before it builds the holder, and otherwise throws NullPointerException
 * naming the first id that is missing.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.photoeffectstudio.R;

public final class CollecationActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadMoreRecyclerView personalHomepageImages;

  @NonNull
  public final SwipeRefreshLayout personalImagesRefreshLayout;

  private CollecationActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LoadMoreRecyclerView personalHomepageImages,
      @NonNull SwipeRefreshLayout personalImagesRefreshLayout) {
    this.rootView = rootView;
    this.personalHomepageImages = personalHomepageImages;
    this.personalImagesRefreshLayout = personalImagesRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollecationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollecationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only, and attaches by hand when asked;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.collecation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollecationActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The recycler view is checked first. If both ids are missing, only personal_homepage_images
    // is reported.
    missingId: {
      id = R.id.personal_homepage_images;
      LoadMoreRecyclerView personalHomepageImages = ViewBindings.findChildViewById(rootView, id);
      if (personalHomepageImages == null) {
        break missingId;
      }

      id = R.id.personal_images_refresh_layout;
      // Any view with this id is accepted, wherever it sits under the root. A view of another
      // class fails with ClassCastException on assignment rather than with the missing-id error.
      SwipeRefreshLayout personalImagesRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalImagesRefreshLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new CollecationActivityBinding((LinearLayout) rootView, personalHomepageImages,
          personalImagesRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the failing id, taken from the root's
    // Resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
