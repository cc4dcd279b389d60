/*
 * Binds the floating help view. bind looks up the TextView help_icon inside the root and either
 * wraps the root and that child or throws naming the missing id; both inflate overloads end there.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

/**
 * Binding for the floating help view: a FrameLayout root holding one help button.
 */
public final class FotorTextFloatHelpViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView helpIcon;

  private FotorTextFloatHelpViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView helpIcon) {
    this.rootView = rootView;
    this.helpIcon = helpIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorTextFloatHelpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorTextFloatHelpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches the view and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fotor_text_float_help_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorTextFloatHelpViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a break can only mean help_icon is absent, so the message below
      // always names it.
      id = R.id.help_icon;
      TextView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a root of another type throws ClassCastException only
      // when help_icon exists.
      return new FotorTextFloatHelpViewBinding((FrameLayout) rootView, helpIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
