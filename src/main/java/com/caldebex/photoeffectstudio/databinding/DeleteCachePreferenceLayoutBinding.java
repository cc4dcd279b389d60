/*
 * Binds a layout whose root is itself the cache size text view, so the binding holds one view
 * under two names and bind does no child lookup, only a null check and casts.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class DeleteCachePreferenceLayoutBinding implements ViewBinding {
  @NonNull
  private final FotorTextView rootView;

  @NonNull
  public final FotorTextView cacheSizeTextview;

  private DeleteCachePreferenceLayoutBinding(@NonNull FotorTextView rootView,
      @NonNull FotorTextView cacheSizeTextview) {
    this.rootView = rootView;
    this.cacheSizeTextview = cacheSizeTextview;
  }

  @Override
  @NonNull
  public FotorTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteCachePreferenceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteCachePreferenceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind casts this root to FotorTextView, so the layout's top element must be that type.
    View root = inflater.inflate(R.layout.delete_cache_preference_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteCachePreferenceLayoutBinding bind(@NonNull View rootView) {
    // No child is searched for here, so apart from a wrong root type the only failure is a null
    // rootView, reported by its parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and cacheSizeTextview end up as the same object, so changes through either field
    // affect the one view.
    FotorTextView cacheSizeTextview = (FotorTextView) rootView;

    return new DeleteCachePreferenceLayoutBinding((FotorTextView) rootView, cacheSizeTextview);
  }
}
