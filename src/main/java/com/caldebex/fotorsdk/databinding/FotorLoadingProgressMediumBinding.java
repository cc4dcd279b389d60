/*
 * Wraps a medium loading indicator layout: a LinearLayout root containing a FotorTextView for the
 * loading text. bind finds that text view and either returns a binding with both views or throws,
 * naming the missing id.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorLoadingProgressMediumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextView tvFotorLoadingText;

  private FotorLoadingProgressMediumBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextView tvFotorLoadingText) {
    this.rootView = rootView;
    this.tvFotorLoadingText = tvFotorLoadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorLoadingProgressMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorLoadingProgressMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent only giving LayoutParams. The add below runs on request and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fotor_loading_progress_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorLoadingProgressMediumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is held in a local before searching so the failure path after the block can report
      // it.
      id = R.id.tvFotorLoadingText;
      FotorTextView tvFotorLoadingText =
          (FotorTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFotorLoadingText == null) {
        break missingId;
      }

      // The root is cast unchecked, so any root other than a LinearLayout throws
      // ClassCastException here.
      return new FotorLoadingProgressMediumBinding((LinearLayout) rootView, tvFotorLoadingText);
    }
    // getResourceName makes the missing id readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
