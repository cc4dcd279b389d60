/*
 * Gives typed access to the eleven required child views of the create-new-recipe layout, whose
 * root is a LinearLayout. The inflate overloads create the tree from the layout resource and hand
 * its top view to bind. bind looks up each child by id in a fixed order and throws if any is
 * absent. Otherwise it stores all of them in a holder whose final fields never change.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorButton;

public final class ActivityCreateNewRecipeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView goUse;

  @NonNull
  public final ImageView help;

  @NonNull
  public final TextView onlySave;

  @NonNull
  public final RecyclerView recyclerViewCreate;

  @NonNull
  public final FotorButton rightText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvError;

  /**
   * Private; only bind calls this, after checking each view for null.
   */
  private ActivityCreateNewRecipeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backIcon, @NonNull LinearLayout bottomLayout, @NonNull ImageView clear,
      @NonNull EditText etName, @NonNull TextView goUse, @NonNull ImageView help,
      @NonNull TextView onlySave, @NonNull RecyclerView recyclerViewCreate,
      @NonNull FotorButton rightText, @NonNull TextView title, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.bottomLayout = bottomLayout;
    this.clear = clear;
    this.etName = etName;
    this.goUse = goUse;
    this.help = help;
    this.onlySave = onlySave;
    this.recyclerViewCreate = recyclerViewCreate;
    this.rightText = rightText;
    this.title = title;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root already cast to LinearLayout by bind.
    return rootView;
  }

  @NonNull
  public static ActivityCreateNewRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateNewRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own top view, which bind needs; parent,
    // if any, only supplies layout params until addView below.
    View root = inflater.inflate(R.layout.activity_create_new_recipe, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateNewRecipeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Worked case: if only tv_error is absent, the ten earlier lookups succeed, the last one
    // breaks, and id is left as R.id.tv_error for the message below.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.go_use;
      TextView goUse = ViewBindings.findChildViewById(rootView, id);
      if (goUse == null) {
        break missingId;
      }

      id = R.id.help;
      ImageView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.only_save;
      TextView onlySave = ViewBindings.findChildViewById(rootView, id);
      if (onlySave == null) {
        break missingId;
      }

      id = R.id.recycler_view_create;
      RecyclerView recyclerViewCreate = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCreate == null) {
        break missingId;
      }

      id = R.id.right_text;
      FotorButton rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Runs only when every lookup found its view; a root that is not a LinearLayout makes this
      // cast throw ClassCastException.
      return new ActivityCreateNewRecipeBinding((LinearLayout) rootView, backIcon, bottomLayout,
          clear, etName, goUse, help, onlySave, recyclerViewCreate, rightText, title, tvError);
    }
    // Converts the id of the first absent view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that the layout lacks a view this binding requires; the caller gets no binding at
    // all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
