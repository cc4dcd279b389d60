/*
 * Binds the tag item layout, a FrameLayout root holding a TextView and an ImageView. It follows
 * the same inflate-then-bind path: inflate builds the tree, and bind checks both children by id
 * and fails on the first one that is missing.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class RecipeItemTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tagName;

  @NonNull
  public final ImageView tagPro;

  private RecipeItemTagBinding(@NonNull FrameLayout rootView, @NonNull TextView tagName,
      @NonNull ImageView tagPro) {
    this.rootView = rootView;
    this.tagName = tagName;
    this.tagPro = tagPro;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params until the caller adds it
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recipe_item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeItemTagBinding bind(@NonNull View rootView) {
    int id;
    // If tag_name is absent, the lookup of tag_pro is skipped and the message reports tag_name;
    // the binding is built only when both exist.
    missingId: {
      id = R.id.tag_name;
      TextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      id = R.id.tag_pro;
      ImageView tagPro = ViewBindings.findChildViewById(rootView, id);
      if (tagPro == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new RecipeItemTagBinding((FrameLayout) rootView, tagName, tagPro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
