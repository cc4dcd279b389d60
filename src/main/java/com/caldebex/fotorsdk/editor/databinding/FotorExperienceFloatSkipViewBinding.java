/*
 * Binds the floating skip view layout, a RelativeLayout root holding one TextView, to a typed
 * field. The inflate overloads inflate the layout detached, optionally add it to the parent, and
 * pass the root to bind. bind finds the text view by id and returns the binding, or throws a
 * NullPointerException carrying the resource name of that id.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class FotorExperienceFloatSkipViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Plain TextView, found by id inside the root and exposed for callers to set or read.
   */
  @NonNull
  public final TextView skipText;

  private FotorExperienceFloatSkipViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView skipText) {
    this.rootView = rootView;
    this.skipText = skipText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorExperienceFloatSkipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorExperienceFloatSkipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the RelativeLayout root that bind casts.
    // Attaching, when requested, happens afterwards with addView.
    View root = inflater.inflate(R.layout.fotor_experience_float_skip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorExperienceFloatSkipViewBinding bind(@NonNull View rootView) {
    // On leaving the block by break, id holds the missing view's id.
    int id;
    missingId: {
      id = R.id.skip_text;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout; another root type fails here with
      // a ClassCastException.
      return new FotorExperienceFloatSkipViewBinding((RelativeLayout) rootView, skipText);
    }
    // This line is reached only when skip_text is absent, so the message always names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
