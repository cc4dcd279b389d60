package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

/**
 * This class holds zero or more fields for the subviews rendered by this layout file. These
 * fields are used to retrieve the subviews in Java code and read/write the properties of each
 * view such as text, background color, or visibility.
 * <p>
 * The binding instance should not be held outside of the method, frame, or fragment where it was
 * inflated as its resources may be freed during updates to the UI hierarchy.It should be cleared
 * to null during {@link android.app.Fragment#onDestroyView} to avoid memory leaks.
 * <p>
 * @see LayoutHomeStartEditBinding#inflate(LayoutInflater)
 * @see LayoutHomeStartEditBinding#bind(View)
 * @see LayoutHomeStartEditBinding#inflate(LayoutInflater, ViewGroup, boolean)
 */
public final class LayoutHomeStartEditBinding implements ViewBinding {
  /**
   * Three children are required: albumAll, recyclerAlbum and tvStartEditTitle. If any one is
   * absent, bind throws and no instance is created.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView albumAll;

  @NonNull
  public final RecyclerView recyclerAlbum;

  @NonNull
  public final TextView tvStartEditTitle;

  private LayoutHomeStartEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView albumAll, @NonNull RecyclerView recyclerAlbum,
      @NonNull TextView tvStartEditTitle) {
    this.rootView = rootView;
    this.albumAll = albumAll;
    this.recyclerAlbum = recyclerAlbum;
    this.tvStartEditTitle = tvStartEditTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of LayoutHomeStartEditBinding by calling
   * {@link #inflate(LayoutInflater,ViewGroup,boolean)} with {@code attachToParent}
   * set to {@code false}.
   *
   * @param inflater The LayoutInflater used to inflate this view.
   * @return  a new instance of LayoutHomeStartEditBinding.
   */
  @NonNull
  public static LayoutHomeStartEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of LayoutHomeStartEditBinding.
   *
   * @param inflater The LayoutInflater used to inflate this view.
   * @param parent Optional view to be the parent of the generated hierarchy (if {@code attachToParent}
   *     is true).
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     {@code parent} parameter.
   * @return  a new instance of LayoutHomeStartEditBinding.
   */
  @NonNull
  public static LayoutHomeStartEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params for the root. Attaching is left to the
    // explicit addView call.
    View root = inflater.inflate(R.layout.layout_home_start_edit, parent, false);
    if (attachToParent) {
      // This throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided View to a new instance of LayoutHomeStartEditBinding.
   *
   * @param rootView The view to bind to this instance.
   * @return  a new instance of LayoutHomeStartEditBinding if {@code rootView} has a supported
   *     resource layout, otherwise {@link NullPointerException} will be thrown.
   */
  @NonNull
  public static LayoutHomeStartEditBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Ids are checked in field order, and the first absent one ends the block. The exception
    // therefore reports a single id even when several are missing.
    missingId: {
      id = R.id.album_all;
      TextView albumAll = ViewBindings.findChildViewById(rootView, id);
      if (albumAll == null) {
        break missingId;
      }

      id = R.id.recycler_album;
      RecyclerView recyclerAlbum = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAlbum == null) {
        break missingId;
      }

      id = R.id.tvStartEditTitle;
      TextView tvStartEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartEditTitle == null) {
        break missingId;
      }

      // The root cast runs only after every child was found. A root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view exception.
      return new LayoutHomeStartEditBinding((ConstraintLayout) rootView, albumAll, recyclerAlbum,
          tvStartEditTitle);
    }
    // Resolves the id to package:type/name form, for example a string ending in ":id/album_all"
    // for the first lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
