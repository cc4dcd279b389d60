/*
 * Wraps one recipe pack item: a CardView root holding four image views, a plain View and one
 * FotorCheckedTextView. inflate creates the item without attaching it, adds it to a parent only on
 * request, and hands the new root to bind. bind looks up the six children by id in field order and
 * builds the holder only when all are found. Otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorCheckedTextView;

public final class FotorRecipeNormolItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView download;

  @NonNull
  public final ImageView fotorRecipePackImageview;

  @NonNull
  public final FotorCheckedTextView fotorRecipePackTextview;

  @NonNull
  public final ImageView more;

  @NonNull
  public final ImageView recipeStatePro;

  /**
   * Typed only as View, so callers need a cast to use any widget-specific methods.
   */
  @NonNull
  public final View selectedView;

  private FotorRecipeNormolItemBinding(@NonNull CardView rootView, @NonNull ImageView download,
      @NonNull ImageView fotorRecipePackImageview,
      @NonNull FotorCheckedTextView fotorRecipePackTextview, @NonNull ImageView more,
      @NonNull ImageView recipeStatePro, @NonNull View selectedView) {
    this.rootView = rootView;
    this.download = download;
    this.fotorRecipePackImageview = fotorRecipePackImageview;
    this.fotorRecipePackTextview = fotorRecipePackTextview;
    this.more = more;
    this.recipeStatePro = recipeStatePro;
    this.selectedView = selectedView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorRecipeNormolItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for building a standalone item: no parent for layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorRecipeNormolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params suited to that
    // parent while still returning the item's own root.
    View root = inflater.inflate(R.layout.fotor_recipe_normol_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorRecipeNormolItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With download and the pack image view found but the text view missing, id is
    // R.id.fotor_recipe_pack_textview at the break. In that case more, recipe_state_pro and
    // selected_view are not searched.
    missingId: {
      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.fotor_recipe_pack_imageview;
      ImageView fotorRecipePackImageview = ViewBindings.findChildViewById(rootView, id);
      if (fotorRecipePackImageview == null) {
        break missingId;
      }

      id = R.id.fotor_recipe_pack_textview;
      FotorCheckedTextView fotorRecipePackTextview = ViewBindings.findChildViewById(rootView, id);
      if (fotorRecipePackTextview == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.recipe_state_pro;
      ImageView recipeStatePro = ViewBindings.findChildViewById(rootView, id);
      if (recipeStatePro == null) {
        break missingId;
      }

      id = R.id.selected_view;
      View selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      // The CardView cast fails with ClassCastException if bind is given a root view of some other
      // type.
      return new FotorRecipeNormolItemBinding((CardView) rootView, download, fotorRecipePackImageview,
          fotorRecipePackTextview, more, recipeStatePro, selectedView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
