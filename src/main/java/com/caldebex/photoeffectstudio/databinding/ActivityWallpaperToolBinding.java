/*
 * Binds a layout that exposes no child views, only its LinearLayout root, so bind does no lookups
 * and cannot fail for a missing child.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.photoeffectstudio.R;

public final class ActivityWallpaperToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityWallpaperToolBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind always gets the layout root; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wallpaper_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperToolBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null root, so this check rejects it first. A non-null
    // root that is not a LinearLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityWallpaperToolBinding((LinearLayout) rootView);
  }
}
