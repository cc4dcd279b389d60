/*
 * Wraps the item_art_exposure layout, binding nine required children of its FrameLayout root.
 * These are an icon, a rounded cover, delete and download icons, two FrameLayouts, a
 * CircularProgressView, a plain selector View and another FrameLayout. Both inflate overloads pass
 * the new root to bind, which checks the IDs one by one. bind either builds the binding or throws
 * a NullPointerException naming the first ID not found. Callers then reach each child through its
 * public final field and the root through getRoot.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.widget.CircularProgressView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemArtExposureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconSelect;

  @NonNull
  public final RoundedImageView itemArtCover;

  @NonNull
  public final ImageView itemArtDelete;

  @NonNull
  public final ImageView itemArtDownload;

  /**
   * itemArtFl, itemArtProgress and resPro are all FrameLayouts, while itemArtProgressView is a
   * CircularProgressView with its own field.
   */
  @NonNull
  public final FrameLayout itemArtFl;

  @NonNull
  public final FrameLayout itemArtProgress;

  @NonNull
  public final CircularProgressView itemArtProgressView;

  /**
   * Bound as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View itemArtSelector;

  @NonNull
  public final FrameLayout resPro;

  private ItemArtExposureBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconSelect,
      @NonNull RoundedImageView itemArtCover, @NonNull ImageView itemArtDelete,
      @NonNull ImageView itemArtDownload, @NonNull FrameLayout itemArtFl,
      @NonNull FrameLayout itemArtProgress, @NonNull CircularProgressView itemArtProgressView,
      @NonNull View itemArtSelector, @NonNull FrameLayout resPro) {
    this.rootView = rootView;
    this.iconSelect = iconSelect;
    this.itemArtCover = itemArtCover;
    this.itemArtDelete = itemArtDelete;
    this.itemArtDownload = itemArtDownload;
    this.itemArtFl = itemArtFl;
    this.itemArtProgress = itemArtProgress;
    this.itemArtProgressView = itemArtProgressView;
    this.itemArtSelector = itemArtSelector;
    this.resPro = resPro;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtExposureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtExposureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, which needs parent to be non-null when attachToParent
    // is true. The inflater only takes layout params from parent.
    View root = inflater.inflate(R.layout.item_art_exposure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtExposureBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    // Nine lookups run in the order the fields are declared, and the first null stops the rest.
    // For example, if every view is present except item_art_progress_view and res_pro, the message
    // names item_art_progress_view, because the break happens before res_pro is checked.
    missingId: {
      id = R.id.icon_select;
      ImageView iconSelect = ViewBindings.findChildViewById(rootView, id);
      if (iconSelect == null) {
        break missingId;
      }

      id = R.id.item_art_cover;
      RoundedImageView itemArtCover = ViewBindings.findChildViewById(rootView, id);
      if (itemArtCover == null) {
        break missingId;
      }

      id = R.id.item_art_delete;
      ImageView itemArtDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemArtDelete == null) {
        break missingId;
      }

      id = R.id.item_art_download;
      ImageView itemArtDownload = ViewBindings.findChildViewById(rootView, id);
      if (itemArtDownload == null) {
        break missingId;
      }

      id = R.id.item_art_fl;
      FrameLayout itemArtFl = ViewBindings.findChildViewById(rootView, id);
      if (itemArtFl == null) {
        break missingId;
      }

      id = R.id.item_art_progress;
      FrameLayout itemArtProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemArtProgress == null) {
        break missingId;
      }

      id = R.id.item_art_progress_view;
      CircularProgressView itemArtProgressView = ViewBindings.findChildViewById(rootView, id);
      if (itemArtProgressView == null) {
        break missingId;
      }

      id = R.id.item_art_selector;
      View itemArtSelector = ViewBindings.findChildViewById(rootView, id);
      if (itemArtSelector == null) {
        break missingId;
      }

      id = R.id.res_pro;
      FrameLayout resPro = ViewBindings.findChildViewById(rootView, id);
      if (resPro == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast throws ClassCastException for a root
      // that is not a FrameLayout.
      return new ItemArtExposureBinding((FrameLayout) rootView, iconSelect, itemArtCover,
          itemArtDelete, itemArtDownload, itemArtFl, itemArtProgress, itemArtProgressView,
          itemArtSelector, resPro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
