/*
 * Binds the activity_photo_tag_editor_top_layout layout, a LinearLayout root with three required
 * descendant views, to typed fields. The inflate overloads delegate to bind. bind looks up each
 * child by ID and fails fast on the first missing one with an exception naming it.
 * tagEditorTopLayout is the root itself, the same object getRoot returns.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityPhotoTagEditorTopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * cityView and nationalityView share the FotorAnimHintEditTextView type, while locationView is a
   * FotorTextView. bind assigns each lookup to its declared type, so a mismatched view class in
   * the layout fails with ClassCastException at that step.
   */
  @NonNull
  public final FotorAnimHintEditTextView cityView;

  @NonNull
  public final FotorTextView locationView;

  @NonNull
  public final FotorAnimHintEditTextView nationalityView;

  @NonNull
  public final LinearLayout tagEditorTopLayout;

  private ActivityPhotoTagEditorTopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FotorAnimHintEditTextView cityView, @NonNull FotorTextView locationView,
      @NonNull FotorAnimHintEditTextView nationalityView,
      @NonNull LinearLayout tagEditorTopLayout) {
    this.rootView = rootView;
    this.cityView = cityView;
    this.locationView = locationView;
    this.nationalityView = nationalityView;
    this.tagEditorTopLayout = tagEditorTopLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoTagEditorTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoTagEditorTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView is called only when attachToParent is true, and bind
    // runs afterwards either way.
    View root = inflater.inflate(R.layout.activity_photo_tag_editor_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoTagEditorTopLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the error below can name the missing view.
    int id;
    missingId: {
      // The order here decides which view is reported when several are absent. For example, if
      // cityView and locationView are both missing, cityView is checked first and is the only one
      // named in the message.
      id = R.id.cityView;
      FotorAnimHintEditTextView cityView = ViewBindings.findChildViewById(rootView, id);
      if (cityView == null) {
        break missingId;
      }

      id = R.id.locationView;
      FotorTextView locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.nationalityView;
      FotorAnimHintEditTextView nationalityView = ViewBindings.findChildViewById(rootView, id);
      if (nationalityView == null) {
        break missingId;
      }

      // Not looked up by ID: the root itself is reused through a cast, which throws
      // ClassCastException if it is not a LinearLayout.
      LinearLayout tagEditorTopLayout = (LinearLayout) rootView;

      return new ActivityPhotoTagEditorTopLayoutBinding((LinearLayout) rootView, cityView,
          locationView, nationalityView, tagEditorTopLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
