/*
 * Binds the item_delete_text_typeface layout: inflate builds its LinearLayout root, and bind finds
 * the two text views typefaceName and typefaceTitle and returns them in one holder whose fields
 * never change.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class ItemDeleteTextTypefaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null and final, because bind throws before construction if either lookup fails.
   */
  @NonNull
  public final FotorTextView typefaceName;

  @NonNull
  public final FotorTextView typefaceTitle;

  private ItemDeleteTextTypefaceBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextView typefaceName, @NonNull FotorTextView typefaceTitle) {
    this.rootView = rootView;
    this.typefaceName = typefaceName;
    this.typefaceTitle = typefaceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeleteTextTypefaceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeleteTextTypefaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. The parent only shapes LayoutParams, and the addView
    // below attaches once when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_delete_text_typeface, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeleteTextTypefaceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order, typefaceName before typefaceTitle. If both are absent, the
    // exception names typeface_name, because the break happens before id is reassigned.
    missingId: {
      id = R.id.typeface_name;
      FotorTextView typefaceName = ViewBindings.findChildViewById(rootView, id);
      if (typefaceName == null) {
        break missingId;
      }

      id = R.id.typeface_title;
      FotorTextView typefaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (typefaceTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, or it throws ClassCastException.
      return new ItemDeleteTextTypefaceBinding((LinearLayout) rootView, typefaceName,
          typefaceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
