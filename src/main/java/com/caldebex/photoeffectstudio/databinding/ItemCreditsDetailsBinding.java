/*
 * Binds the six children of the item_credits_details layout to final fields under a
 * ConstraintLayout root. inflate creates the layout and passes its root to bind. bind finds each
 * child by ID and either returns a fully populated object or throws a NullPointerException naming
 * the first ID it could not resolve.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

/**
 * Data Binding文件<br>
 * Comment: item_credits_details视图绑定对象
 * <p>视图文件名: item_credits_details<p/>
 */public final class ItemCreditsDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FotorTextView count;

  @NonNull
  public final TextView des;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Typed as a plain View, so the lookup accepts any view class with this ID.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView title;

  private ItemCreditsDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FotorTextView count, @NonNull TextView des, @NonNull ImageView icon,
      @NonNull ImageView ivArrow, @NonNull View line, @NonNull TextView title) {
    this.rootView = rootView;
    this.count = count;
    this.des = des;
    this.icon = icon;
    this.ivArrow = ivArrow;
    this.line = line;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreditsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreditsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_credits_details, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreditsDetailsBinding bind(@NonNull View rootView) {
    // Last ID looked up; the failure path reads it to build the message.
    int id;
    missingId: {
      // If count is missing, nothing else is searched and the message names the count ID.
      id = R.id.count;
      FotorTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ItemCreditsDetailsBinding((ConstraintLayout) rootView, count, des, icon, ivArrow,
          line, title);
    }
    // The resource name lookup turns the ID into readable text, for example package:id/title when
    // title was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
