/*
 * Gives typed access to the views of the small home item layout: an icon, a name label, a point
 * view and a content container. Both inflate overloads build the view tree from the layout
 * resource and pass its root to bind. bind looks up each child by id and either returns a filled
 * binding or throws an exception that names the id it could not find. All fields are final and set
 * once, so a binding stays tied to the one view tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ItemHomeSmallItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final View point;

  @NonNull
  public final RelativeLayout relaContent;

  private ItemHomeSmallItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView name, @NonNull View point, @NonNull RelativeLayout relaContent) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.point = point;
    this.relaContent = relaContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSmallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached, but parent is still passed so the root gets layout
    // params that fit it; attaching is a separate step. When attachToParent is true, parent must
    // not be null, or addView throws.
    View root = inflater.inflate(R.layout.item_home_small_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSmallItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Any missing view breaks out of this labelled block to the shared error path below, and id
    // still holds the failed lookup. Only a run in which every view is found returns from inside
    // the block.
    missingId: {
      // The lookups run in a fixed order: icon, name, point, rela_content. If both point and
      // rela_content are absent, the message names point.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.point;
      View point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.rela_content;
      RelativeLayout relaContent = ViewBindings.findChildViewById(rootView, id);
      if (relaContent == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; any other root type throws
      // ClassCastException at this cast.
      return new ItemHomeSmallItemBinding((ConstraintLayout) rootView, icon, name, point,
          relaContent);
    }
    // Turns the numeric id into its resource name, so the exception message names the view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
