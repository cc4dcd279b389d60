/*
 * Binds the tips guide layout, a FrameLayout root containing a single text view, and exposes the
 * root a second time as tipsContainer. inflate passes the new root to bind, which needs only the
 * tiptext lookup to succeed.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;

/**
 * A view binding class for the {@code layout_tips_guide} layout resource file.
 */
@SuppressWarnings("ALL")
public final class LayoutTipsGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout tipsContainer;

  @NonNull
  public final TextView tiptext;

  private LayoutTipsGuideBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout tipsContainer, @NonNull TextView tiptext) {
    this.rootView = rootView;
    this.tipsContainer = tipsContainer;
    this.tiptext = tiptext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTipsGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTipsGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tips_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTipsGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout fails with a
      // ClassCastException even when tiptext is present.
      FrameLayout tipsContainer = (FrameLayout) rootView;

      id = R.id.tiptext;
      TextView tiptext = ViewBindings.findChildViewById(rootView, id);
      if (tiptext == null) {
        break missingId;
      }

      return new LayoutTipsGuideBinding((FrameLayout) rootView, tipsContainer, tiptext);
    }
    // Reachable only through the tiptext check, so id always equals R.id.tiptext when this runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
