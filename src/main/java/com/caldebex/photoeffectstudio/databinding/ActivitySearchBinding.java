/*
 * Binds the activity_search layout, which has a ConstraintLayout root, to six typed view fields.
 * inflate builds the tree and calls bind, which looks up each id in turn. bind either returns a
 * fully populated instance or throws a NullPointerException naming the first id it could not find.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

/**
 * Created only through bind, so all six public fields are non-null in any instance a caller holds.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final ImageView iconSearchClear;

  @NonNull
  public final ConstraintLayout layoutInput;

  @NonNull
  public final TextView tvCancel;

  /**
   * Called by bind once every view has been found, so the arguments are already checked for null.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull EditText editSearch, @NonNull ImageView iconSearch,
      @NonNull ImageView iconSearchClear, @NonNull ConstraintLayout layoutInput,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.container = container;
    this.editSearch = editSearch;
    this.iconSearch = iconSearch;
    this.iconSearchClear = iconSearchClear;
    this.layoutInput = layoutInput;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than parent, which bind needs for
    // its ConstraintLayout cast.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // Attachment happens before the lookups, so a failed bind leaves root already added to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first missing id: with both editSearch and tvCancel absent, id still
    // equals R.id.editSearch when the block exits.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.editSearch;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.iconSearch;
      ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.iconSearchClear;
      ImageView iconSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (iconSearchClear == null) {
        break missingId;
      }

      id = R.id.layoutInput;
      ConstraintLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if rootView is not a ConstraintLayout, and this
      // is checked only after every id has been found.
      return new ActivitySearchBinding((ConstraintLayout) rootView, container, editSearch,
          iconSearch, iconSearchClear, layoutInput, tvCancel);
    }
    // The resource name, e.g. com.caldebex.photoeffectstudio:id/tvCancel, goes into the
    // exception text in place of the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means bind returns a value only on success, which keeps its @NonNull result true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
