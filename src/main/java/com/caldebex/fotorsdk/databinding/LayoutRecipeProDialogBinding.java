/*
 * Binds the recipe pro dialog layout: a FrameLayout root with a close image, content and restore
 * text views, a title and a join button. inflate creates the layout, adds it to a parent only when
 * asked, and passes the root to bind, which resolves each of the five child IDs in turn. The first
 * ID not found under the root is reported by resource name in a NullPointerException.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;

/**
 * A view binding class for the {@code layout_recipe_pro_dialog} layout resource file.
 */
@SuppressWarnings("ALL")
public final class LayoutRecipeProDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView content;

  @NonNull
  public final Button join;

  @NonNull
  public final TextView restore;

  @NonNull
  public final TextView title;

  private LayoutRecipeProDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull TextView content, @NonNull Button join, @NonNull TextView restore,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.join = join;
    this.restore = restore;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecipeProDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent but with attach set to false gives the root layout params derived
   * from parent, while the addView step is left to attachToParent.
   */
  @NonNull
  public static LayoutRecipeProDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_recipe_pro_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecipeProDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id at the failing view; if
    // join is absent, close and content have already been found and the message names R.id.join.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.join;
      Button join = ViewBindings.findChildViewById(rootView, id);
      if (join == null) {
        break missingId;
      }

      id = R.id.restore;
      TextView restore = ViewBindings.findChildViewById(rootView, id);
      if (restore == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Because rootView is cast here, a root that is not a FrameLayout fails with a
      // ClassCastException rather than the missing-ID error.
      return new LayoutRecipeProDialogBinding((FrameLayout) rootView, close, content, join,
          restore, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
