/*
 * Holds typed references to the views of the layout_editor_bottom layout: a LinearLayoutCompat
 * root with fourteen required children. By id they fall into beauty, cut out and edit entries,
 * each with an icon, a dot, a RelativeLayout and a LinearLayout; there is also a cut-out new icon
 * and a recipe container. inflate builds the tree and delegates to bind, which checks all fourteen
 * children one after another. The binding is constructed only when every one of them is present.
 * The public final fields are fixed at construction, so callers share these view references for as
 * long as the binding lives.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class LayoutEditorBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView iconBeauty;

  @NonNull
  public final ImageView iconBeautyDot;

  @NonNull
  public final ImageView iconCutOut;

  @NonNull
  public final ImageView iconCutOutDot;

  @NonNull
  public final ImageView iconCutOutNew;

  @NonNull
  public final ImageView iconEdit;

  @NonNull
  public final ImageView iconEditDot;

  @NonNull
  public final RelativeLayout layoutBeauty;

  @NonNull
  public final RelativeLayout layoutCutout;

  @NonNull
  public final RelativeLayout layoutEdit;

  @NonNull
  public final LinearLayout layoutRecipeView;

  @NonNull
  public final LinearLayout llBeauty;

  @NonNull
  public final LinearLayout llCutOut;

  @NonNull
  public final LinearLayout llEdit;

  /**
   * Parameters come in the same order as the lookups in bind, and the call there passes them by
   * position. Because many share a type, swapping two would still compile yet bind the wrong
   * views.
   */
  private LayoutEditorBottomBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView iconBeauty, @NonNull ImageView iconBeautyDot,
      @NonNull ImageView iconCutOut, @NonNull ImageView iconCutOutDot,
      @NonNull ImageView iconCutOutNew, @NonNull ImageView iconEdit, @NonNull ImageView iconEditDot,
      @NonNull RelativeLayout layoutBeauty, @NonNull RelativeLayout layoutCutout,
      @NonNull RelativeLayout layoutEdit, @NonNull LinearLayout layoutRecipeView,
      @NonNull LinearLayout llBeauty, @NonNull LinearLayout llCutOut, @NonNull LinearLayout llEdit) {
    this.rootView = rootView;
    this.iconBeauty = iconBeauty;
    this.iconBeautyDot = iconBeautyDot;
    this.iconCutOut = iconCutOut;
    this.iconCutOutDot = iconCutOutDot;
    this.iconCutOutNew = iconCutOutNew;
    this.iconEdit = iconEdit;
    this.iconEditDot = iconEditDot;
    this.layoutBeauty = layoutBeauty;
    this.layoutCutout = layoutCutout;
    this.layoutEdit = layoutEdit;
    this.layoutRecipeView = layoutRecipeView;
    this.llBeauty = llBeauty;
    this.llCutOut = llCutOut;
    this.llEdit = llEdit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditorBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout parameters, since the parent is null and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditorBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to inflate. When attachToParent is true the root is added
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_editor_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditorBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Fourteen lookups share one failure exit, and each assigns id before searching, so a break
    // leaves id pointing at the view that was not found. For example, if icon_cut_out_dot were
    // absent, the three earlier lookups succeed and the fourth breaks with id equal to
    // R.id.icon_cut_out_dot. The remaining ten are never attempted.
    missingId: {
      id = R.id.icon_beauty;
      ImageView iconBeauty = ViewBindings.findChildViewById(rootView, id);
      if (iconBeauty == null) {
        break missingId;
      }

      id = R.id.icon_beauty_dot;
      ImageView iconBeautyDot = ViewBindings.findChildViewById(rootView, id);
      if (iconBeautyDot == null) {
        break missingId;
      }

      id = R.id.icon_cut_out;
      ImageView iconCutOut = ViewBindings.findChildViewById(rootView, id);
      if (iconCutOut == null) {
        break missingId;
      }

      id = R.id.icon_cut_out_dot;
      ImageView iconCutOutDot = ViewBindings.findChildViewById(rootView, id);
      if (iconCutOutDot == null) {
        break missingId;
      }

      id = R.id.icon_cut_out_new;
      ImageView iconCutOutNew = ViewBindings.findChildViewById(rootView, id);
      if (iconCutOutNew == null) {
        break missingId;
      }

      id = R.id.icon_edit;
      ImageView iconEdit = ViewBindings.findChildViewById(rootView, id);
      if (iconEdit == null) {
        break missingId;
      }

      id = R.id.icon_edit_dot;
      ImageView iconEditDot = ViewBindings.findChildViewById(rootView, id);
      if (iconEditDot == null) {
        break missingId;
      }

      id = R.id.layout_beauty;
      RelativeLayout layoutBeauty = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeauty == null) {
        break missingId;
      }

      id = R.id.layout_cutout;
      RelativeLayout layoutCutout = ViewBindings.findChildViewById(rootView, id);
      if (layoutCutout == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      RelativeLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layout_recipe_view;
      LinearLayout layoutRecipeView = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecipeView == null) {
        break missingId;
      }

      id = R.id.ll_beauty;
      LinearLayout llBeauty = ViewBindings.findChildViewById(rootView, id);
      if (llBeauty == null) {
        break missingId;
      }

      id = R.id.ll_cut_out;
      LinearLayout llCutOut = ViewBindings.findChildViewById(rootView, id);
      if (llCutOut == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      // All fourteen views are known to be non-null here. The cast requires the root passed to
      // bind to be a LinearLayoutCompat, or ClassCastException is thrown.
      return new LayoutEditorBottomBinding((LinearLayoutCompat) rootView, iconBeauty,
          iconBeautyDot, iconCutOut, iconCutOutDot, iconCutOutNew, iconEdit, iconEditDot,
          layoutBeauty, layoutCutout, layoutEdit, layoutRecipeView, llBeauty, llCutOut, llEdit);
    }
    // The exception is thrown instead of returning a partial binding, so every field keeps its
    // non-null contract.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
