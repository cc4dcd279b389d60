/*
 * Binds the layout_bg_remove_categary layout, a LinearLayout root, to eighteen required child
 * views: a ContourLayout, four plain View indicators, four ConstraintLayout containers, three
 * RecyclerViews, a HorizontalScrollView with a FrameLayout, and four TextViews. The two inflate
 * methods create the hierarchy and pass its root to bind, which can also be called directly on an
 * existing view. bind resolves the eighteen ids one after another and creates the binding only
 * when every one is found. Otherwise it stops at the first absent id and throws a
 * NullPointerException with that id's resource name.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.weight.contour.ContourLayout;

public final class LayoutBgRemoveCategaryBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot and obtained by casting bind's argument to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContourLayout contourLayout;

  /**
   * The four indcator fields are typed as plain View, so callers get only View methods on them
   * unless they cast.
   */
  @NonNull
  public final View indcatorColor;

  @NonNull
  public final View indcatorConture;

  @NonNull
  public final View indcatorPicutor;

  @NonNull
  public final View indcatortvRatio;

  /**
   * The four layout fields are ConstraintLayout containers, bound in the order Color, Conture,
   * Picture, Ratio.
   */
  @NonNull
  public final ConstraintLayout layoutColor;

  @NonNull
  public final ConstraintLayout layoutConture;

  @NonNull
  public final ConstraintLayout layoutPicture;

  @NonNull
  public final ConstraintLayout layoutRatio;

  /**
   * Three RecyclerView references; this binding only locates them, and attaching adapters is left
   * to callers.
   */
  @NonNull
  public final RecyclerView recyclerColor;

  @NonNull
  public final RecyclerView recyclerRatio;

  @NonNull
  public final RecyclerView recyclerResource;

  /**
   * scrollCategory and scrollChild are bound independently by id; bind does not check that one
   * contains the other.
   */
  @NonNull
  public final HorizontalScrollView scrollCategory;

  @NonNull
  public final FrameLayout scrollChild;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvConture;

  @NonNull
  public final TextView tvPicutor;

  @NonNull
  public final TextView tvRatio;

  /**
   * Private; bind is the only caller, and it passes every child only after its lookup returned
   * non-null.
   */
  private LayoutBgRemoveCategaryBinding(@NonNull LinearLayout rootView,
      @NonNull ContourLayout contourLayout, @NonNull View indcatorColor,
      @NonNull View indcatorConture, @NonNull View indcatorPicutor, @NonNull View indcatortvRatio,
      @NonNull ConstraintLayout layoutColor, @NonNull ConstraintLayout layoutConture,
      @NonNull ConstraintLayout layoutPicture, @NonNull ConstraintLayout layoutRatio,
      @NonNull RecyclerView recyclerColor, @NonNull RecyclerView recyclerRatio,
      @NonNull RecyclerView recyclerResource, @NonNull HorizontalScrollView scrollCategory,
      @NonNull FrameLayout scrollChild, @NonNull TextView tvColor, @NonNull TextView tvConture,
      @NonNull TextView tvPicutor, @NonNull TextView tvRatio) {
    this.rootView = rootView;
    this.contourLayout = contourLayout;
    this.indcatorColor = indcatorColor;
    this.indcatorConture = indcatorConture;
    this.indcatorPicutor = indcatorPicutor;
    this.indcatortvRatio = indcatortvRatio;
    this.layoutColor = layoutColor;
    this.layoutConture = layoutConture;
    this.layoutPicture = layoutPicture;
    this.layoutRatio = layoutRatio;
    this.recyclerColor = recyclerColor;
    this.recyclerRatio = recyclerRatio;
    this.recyclerResource = recyclerResource;
    this.scrollCategory = scrollCategory;
    this.scrollChild = scrollChild;
    this.tvColor = tvColor;
    this.tvConture = tvConture;
    this.tvPicutor = tvPicutor;
    this.tvRatio = tvRatio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and attachToParent false.
   */
  @NonNull
  public static LayoutBgRemoveCategaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBgRemoveCategaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the layout root; a non-null parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.layout_bg_remove_categary, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBgRemoveCategaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step first writes the id being searched into id; if recyclerRatio is missing, the ten
      // lookups before it succeed, the eleventh breaks, the remaining seven are skipped, and the
      // exception then names recyclerRatio.
      id = R.id.contourLayout;
      ContourLayout contourLayout = ViewBindings.findChildViewById(rootView, id);
      if (contourLayout == null) {
        break missingId;
      }

      id = R.id.indcatorColor;
      View indcatorColor = ViewBindings.findChildViewById(rootView, id);
      if (indcatorColor == null) {
        break missingId;
      }

      id = R.id.indcatorConture;
      View indcatorConture = ViewBindings.findChildViewById(rootView, id);
      if (indcatorConture == null) {
        break missingId;
      }

      id = R.id.indcatorPicutor;
      View indcatorPicutor = ViewBindings.findChildViewById(rootView, id);
      if (indcatorPicutor == null) {
        break missingId;
      }

      id = R.id.indcatortvRatio;
      View indcatortvRatio = ViewBindings.findChildViewById(rootView, id);
      if (indcatortvRatio == null) {
        break missingId;
      }

      id = R.id.layoutColor;
      ConstraintLayout layoutColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutColor == null) {
        break missingId;
      }

      id = R.id.layoutConture;
      ConstraintLayout layoutConture = ViewBindings.findChildViewById(rootView, id);
      if (layoutConture == null) {
        break missingId;
      }

      id = R.id.layoutPicture;
      ConstraintLayout layoutPicture = ViewBindings.findChildViewById(rootView, id);
      if (layoutPicture == null) {
        break missingId;
      }

      id = R.id.layoutRatio;
      ConstraintLayout layoutRatio = ViewBindings.findChildViewById(rootView, id);
      if (layoutRatio == null) {
        break missingId;
      }

      // The three RecyclerView lookups run in the order Color, Ratio, Resource, which decides
      // which one is reported when more than one is absent.
      id = R.id.recyclerColor;
      RecyclerView recyclerColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerColor == null) {
        break missingId;
      }

      id = R.id.recyclerRatio;
      RecyclerView recyclerRatio = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRatio == null) {
        break missingId;
      }

      id = R.id.recyclerResource;
      RecyclerView recyclerResource = ViewBindings.findChildViewById(rootView, id);
      if (recyclerResource == null) {
        break missingId;
      }

      id = R.id.scrollCategory;
      HorizontalScrollView scrollCategory = ViewBindings.findChildViewById(rootView, id);
      if (scrollCategory == null) {
        break missingId;
      }

      id = R.id.scrollChild;
      FrameLayout scrollChild = ViewBindings.findChildViewById(rootView, id);
      if (scrollChild == null) {
        break missingId;
      }

      id = R.id.tvColor;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tvConture;
      TextView tvConture = ViewBindings.findChildViewById(rootView, id);
      if (tvConture == null) {
        break missingId;
      }

      id = R.id.tvPicutor;
      TextView tvPicutor = ViewBindings.findChildViewById(rootView, id);
      if (tvPicutor == null) {
        break missingId;
      }

      id = R.id.tvRatio;
      TextView tvRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeeded; a root that is not a LinearLayout makes
      // this cast throw ClassCastException.
      return new LayoutBgRemoveCategaryBinding((LinearLayout) rootView, contourLayout,
          indcatorColor, indcatorConture, indcatorPicutor, indcatortvRatio, layoutColor,
          layoutConture, layoutPicture, layoutRatio, recyclerColor, recyclerRatio, recyclerResource,
          scrollCategory, scrollChild, tvColor, tvConture, tvPicutor, tvRatio);
    }
    // Resolves the failing numeric id to its resource name so the message points at the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
