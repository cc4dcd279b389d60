/*
 * Wraps the item_delete_package_text layout so callers get its LinearLayout root and four child
 * views as typed, non-null fields. Both inflate overloads end in bind, which looks up every child
 * by id once and builds the holder only when all four are found. After that the fields never
 * change. bind also accepts a view tree inflated elsewhere, as long as its root is a LinearLayout
 * holding all four ids.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.widget.FotorCheckedTextView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.google.android.flexbox.FlexboxLayout;

public final class ItemDeletePackageTextBinding implements ViewBinding {
  /**
   * Private so callers reach it only through getRoot, whose return type is narrowed to
   * LinearLayout and needs no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned once in the constructor, which only bind calls, after a successful lookup, so it is
   * never null.
   */
  @NonNull
  public final FotorCheckedTextView itemDeletePackageTextCkb;

  @NonNull
  public final FlexboxLayout itemDeletePackageTextFl;

  @NonNull
  public final TextView itemDeletePackageTextTitle;

  @NonNull
  public final FotorTextView itemDeletePackageTextUse;

  private ItemDeletePackageTextBinding(@NonNull LinearLayout rootView,
      @NonNull FotorCheckedTextView itemDeletePackageTextCkb,
      @NonNull FlexboxLayout itemDeletePackageTextFl, @NonNull TextView itemDeletePackageTextTitle,
      @NonNull FotorTextView itemDeletePackageTextUse) {
    this.rootView = rootView;
    this.itemDeletePackageTextCkb = itemDeletePackageTextCkb;
    this.itemDeletePackageTextFl = itemDeletePackageTextFl;
    this.itemDeletePackageTextTitle = itemDeletePackageTextTitle;
    this.itemDeletePackageTextUse = itemDeletePackageTextUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeletePackageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot turn the root's layout_* attributes into
    // LayoutParams, so the root gets none until it is added somewhere. Use the three-argument form
    // when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeletePackageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's LayoutParams can be built. Attaching is always false
    // here and is done by hand below, so the root is added at most once.
    View root = inflater.inflate(R.layout.item_delete_package_text, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeletePackageTextBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the last id tried, so a break leaves it naming the first missing view. For
    // example, if the check box and flexbox are found but the title is absent, id ends as
    // R.id.item_delete_package_text_title and the last lookup never runs.
    missingId: {
      id = R.id.item_delete_package_text_ckb;
      FotorCheckedTextView itemDeletePackageTextCkb = ViewBindings.findChildViewById(rootView, id);
      if (itemDeletePackageTextCkb == null) {
        break missingId;
      }

      id = R.id.item_delete_package_text_fl;
      FlexboxLayout itemDeletePackageTextFl = ViewBindings.findChildViewById(rootView, id);
      if (itemDeletePackageTextFl == null) {
        break missingId;
      }

      id = R.id.item_delete_package_text_title;
      TextView itemDeletePackageTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDeletePackageTextTitle == null) {
        break missingId;
      }

      id = R.id.item_delete_package_text_use;
      FotorTextView itemDeletePackageTextUse = ViewBindings.findChildViewById(rootView, id);
      if (itemDeletePackageTextUse == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout. It is reached only
      // after all four lookups succeed.
      return new ItemDeletePackageTextBinding((LinearLayout) rootView, itemDeletePackageTextCkb,
          itemDeletePackageTextFl, itemDeletePackageTextTitle, itemDeletePackageTextUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
