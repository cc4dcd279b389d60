/*
 * Binds a list screen layout rooted in a FrameLayout that holds a RecyclerView, a placeholder
 * LinearLayout, an icon and a label. inflate produces the root and calls bind. bind resolves the
 * four required children in the order the fields are declared. It returns a binding only when all
 * four are present; otherwise it throws a NullPointerException with the first absent id's resource
 * name.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ContestUploadListActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView exceptionIcon;

  @NonNull
  public final FotorTextView exceptionLabel;

  @NonNull
  public final LinearLayout uploadListPlaceholderLayout;

  @NonNull
  public final RecyclerView uploadListRecyclerView;

  private ContestUploadListActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView exceptionIcon, @NonNull FotorTextView exceptionLabel,
      @NonNull LinearLayout uploadListPlaceholderLayout,
      @NonNull RecyclerView uploadListRecyclerView) {
    this.rootView = rootView;
    this.exceptionIcon = exceptionIcon;
    this.exceptionLabel = exceptionLabel;
    this.uploadListPlaceholderLayout = uploadListPlaceholderLayout;
    this.uploadListRecyclerView = uploadListRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestUploadListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_width and layout_height are not turned into layout
    // params until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestUploadListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create matching layout params, while attachToRoot false
    // keeps the return value as the inflated root.
    View root = inflater.inflate(R.layout.contest_upload_list_activity, parent, false);
    // A null parent with attachToParent true fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestUploadListActivityBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.exception_icon;
      ImageView exceptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (exceptionIcon == null) {
        break missingId;
      }

      id = R.id.exception_label;
      FotorTextView exceptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (exceptionLabel == null) {
        break missingId;
      }

      id = R.id.upload_list_placeholder_layout;
      LinearLayout uploadListPlaceholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadListPlaceholderLayout == null) {
        break missingId;
      }

      // Checked last, so a layout lacking both the placeholder and the list reports
      // upload_list_placeholder_layout.
      id = R.id.upload_list_recycler_view;
      RecyclerView uploadListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (uploadListRecyclerView == null) {
        break missingId;
      }

      // A ClassCastException results if rootView is not a FrameLayout.
      return new ContestUploadListActivityBinding((FrameLayout) rootView, exceptionIcon,
          exceptionLabel, uploadListPlaceholderLayout, uploadListRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
