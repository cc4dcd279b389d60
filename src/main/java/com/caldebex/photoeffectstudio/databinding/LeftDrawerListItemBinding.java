/*
 * Wraps the left drawer list item layout so callers reach its child views through typed final
 * fields instead of repeated lookups. A caller either inflates the layout through one of the
 * inflate overloads or hands an already inflated view to bind. Both paths end in bind, which
 * resolves six children in a fixed order and builds the instance only when all of them are
 * present. The object only holds references to the views it was given and keeps no other state.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorNewIndicatorBtn;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class LeftDrawerListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final FotorNewIndicatorBtn leftDrawerListItemIcon;

  @NonNull
  public final FotorTextView leftDrawerListItemNewCount;

  @NonNull
  public final TextView leftDrawerListItemText;

  @NonNull
  public final ImageView newicon;

  @NonNull
  public final ImageView newpoint;

  /**
   * Points at the same RelativeLayout object as the private rootView field, because bind passes
   * the one root view for both, so changes through either reference affect the same view.
   */
  @NonNull
  public final RelativeLayout rootview;

  private LeftDrawerListItemBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull FotorNewIndicatorBtn leftDrawerListItemIcon,
      @NonNull FotorTextView leftDrawerListItemNewCount, @NonNull TextView leftDrawerListItemText,
      @NonNull ImageView newicon, @NonNull ImageView newpoint, @NonNull RelativeLayout rootview) {
    this.rootView = rootView;
    this.divider = divider;
    this.leftDrawerListItemIcon = leftDrawerListItemIcon;
    this.leftDrawerListItemNewCount = leftDrawerListItemNewCount;
    this.leftDrawerListItemText = leftDrawerListItemText;
    this.newicon = newicon;
    this.newpoint = newpoint;
    this.rootview = rootview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftDrawerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent and the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftDrawerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build layout params for the root
    // from the parent's type while the next line decides about attaching; with true, inflate would
    // return the parent instead of the item root, and bind would run on the wrong view.
    View root = inflater.inflate(R.layout.left_drawer_list_item, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftDrawerListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when a child is absent the break leaves
    // id holding exactly the missing one for the error message below.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.left_drawer_list_item_icon;
      FotorNewIndicatorBtn leftDrawerListItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawerListItemIcon == null) {
        break missingId;
      }

      id = R.id.left_drawer_list_item_new_count;
      FotorTextView leftDrawerListItemNewCount = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawerListItemNewCount == null) {
        break missingId;
      }

      id = R.id.left_drawer_list_item_text;
      TextView leftDrawerListItemText = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawerListItemText == null) {
        break missingId;
      }

      id = R.id.newicon;
      ImageView newicon = ViewBindings.findChildViewById(rootView, id);
      if (newicon == null) {
        break missingId;
      }

      id = R.id.newpoint;
      ImageView newpoint = ViewBindings.findChildViewById(rootView, id);
      if (newpoint == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other view type fails this cast with
      // ClassCastException, even after all six children were found.
      RelativeLayout rootview = (RelativeLayout) rootView;

      return new LeftDrawerListItemBinding((RelativeLayout) rootView, divider,
          leftDrawerListItemIcon, leftDrawerListItemNewCount, leftDrawerListItemText, newicon,
          newpoint, rootview);
    }
    // Turns the numeric ID into its resource name, for example the name of
    // left_drawer_list_item_text when that child is absent, so the exception names the view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
