/*
 * Binds the GoArt picker layout. Its top-level LinearLayout is itself one of the two exposed
 * views, and its only looked-up child is a FrameLayout container. inflate builds the tree and
 * passes its top view to bind, which throws if the container is absent and otherwise returns the
 * holder.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class ActivityGoartfxPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout goartContainer;

  @NonNull
  public final FrameLayout goartPickerContainer;

  private ActivityGoartfxPickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout goartContainer, @NonNull FrameLayout goartPickerContainer) {
    this.rootView = rootView;
    this.goartContainer = goartContainer;
    this.goartPickerContainer = goartPickerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoartfxPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoartfxPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the returned view the layout's own LinearLayout, which bind
    // casts. Attaching, when requested, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_goartfx_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoartfxPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The container is the root view itself, so no id lookup is done for it. goartContainer and
      // getRoot() are the same object, and a root that is not a LinearLayout throws
      // ClassCastException here, before any id is checked.
      LinearLayout goartContainer = (LinearLayout) rootView;

      // This is the only lookup, so whenever the block breaks, id names goart_picker_container.
      id = R.id.goart_picker_container;
      FrameLayout goartPickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (goartPickerContainer == null) {
        break missingId;
      }

      return new ActivityGoartfxPickerBinding((LinearLayout) rootView, goartContainer,
          goartPickerContainer);
    }
    // Converts that id into its resource name for the exception message; no binding is returned
    // when the container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
