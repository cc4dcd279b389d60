/*
 * Binds the art panel layout, a FrameLayout root holding fourteen required children: six
 * LinearLayouts, two FrameLayouts, four TextViews, an ImageView and a RecyclerView. Inflating
 * builds the tree from the layout resource, and bind resolves every child by id in a fixed order,
 * stopping at the first one that is absent. A caller holding the binding reaches each child
 * through its public final field, which stays pointed at the same view for the binding's life.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class ViewArtPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView artCoverType;

  @NonNull
  public final LinearLayout bgTypeContainer;

  @NonNull
  public final FrameLayout customResourcePanel;

  @NonNull
  public final LinearLayout llBgType;

  @NonNull
  public final LinearLayout llErase;

  @NonNull
  public final LinearLayout llPaint;

  @NonNull
  public final LinearLayout llReset;

  @NonNull
  public final LinearLayout llTflPanel;

  @NonNull
  public final RecyclerView recyclerRes;

  @NonNull
  public final FrameLayout resourceListContainer;

  @NonNull
  public final TextView tflErase;

  @NonNull
  public final TextView tvBgType;

  @NonNull
  public final TextView tvPaint;

  @NonNull
  public final TextView tvReset;

  private ViewArtPanelBinding(@NonNull FrameLayout rootView, @NonNull ImageView artCoverType,
      @NonNull LinearLayout bgTypeContainer, @NonNull FrameLayout customResourcePanel,
      @NonNull LinearLayout llBgType, @NonNull LinearLayout llErase,
      @NonNull LinearLayout llPaint, @NonNull LinearLayout llReset,
      @NonNull LinearLayout llTflPanel, @NonNull RecyclerView recyclerRes,
      @NonNull FrameLayout resourceListContainer, @NonNull TextView tflErase,
      @NonNull TextView tvBgType, @NonNull TextView tvPaint, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.artCoverType = artCoverType;
    this.bgTypeContainer = bgTypeContainer;
    this.customResourcePanel = customResourcePanel;
    this.llBgType = llBgType;
    this.llErase = llErase;
    this.llPaint = llPaint;
    this.llReset = llReset;
    this.llTflPanel = llTflPanel;
    this.recyclerRes = recyclerRes;
    this.resourceListContainer = resourceListContainer;
    this.tflErase = tflErase;
    this.tvBgType = tvBgType;
    this.tvPaint = tvPaint;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArtPanelBinding inflate(@NonNull LayoutInflater inflater) {
    int flags = 0;
    // Delegates with a null parent and no attach, so the caller is responsible for adding the
    // returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewArtPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding the view by hand still lets parent supply
    // layout params. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_art_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArtPanelBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups run in field order, and a break at any step leaves id on the view that was
    // missing. For example, if the first six are found but ll_reset is absent, the message names
    // ll_reset and the remaining seven ids are never searched.
    missingId: {
      id = R.id.art_cover_type;
      ImageView artCoverType = ViewBindings.findChildViewById(rootView, id);
      if (artCoverType == null) {
        break missingId;
      }

      id = R.id.bg_type_container;
      LinearLayout bgTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (bgTypeContainer == null) {
        break missingId;
      }

      id = R.id.customResourcePanel;
      FrameLayout customResourcePanel = ViewBindings.findChildViewById(rootView, id);
      if (customResourcePanel == null) {
        break missingId;
      }

      id = R.id.ll_bg_type;
      LinearLayout llBgType = ViewBindings.findChildViewById(rootView, id);
      if (llBgType == null) {
        break missingId;
      }

      id = R.id.ll_erase;
      LinearLayout llErase = ViewBindings.findChildViewById(rootView, id);
      if (llErase == null) {
        break missingId;
      }

      id = R.id.ll_paint;
      LinearLayout llPaint = ViewBindings.findChildViewById(rootView, id);
      if (llPaint == null) {
        break missingId;
      }

      id = R.id.ll_reset;
      LinearLayout llReset = ViewBindings.findChildViewById(rootView, id);
      if (llReset == null) {
        break missingId;
      }

      id = R.id.ll_tfl_panel;
      LinearLayout llTflPanel = ViewBindings.findChildViewById(rootView, id);
      if (llTflPanel == null) {
        break missingId;
      }

      id = R.id.recycler_res;
      // The lookup's generic result is cast on assignment, so a view with this id but a class
      // other than RecyclerView throws ClassCastException here rather than reaching the missing-id
      // path.
      RecyclerView recyclerRes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRes == null) {
        break missingId;
      }

      id = R.id.resource_list_container;
      FrameLayout resourceListContainer = ViewBindings.findChildViewById(rootView, id);
      if (resourceListContainer == null) {
        break missingId;
      }

      id = R.id.tfl_erase;
      TextView tflErase = ViewBindings.findChildViewById(rootView, id);
      if (tflErase == null) {
        break missingId;
      }

      id = R.id.tv_bg_type;
      TextView tvBgType = ViewBindings.findChildViewById(rootView, id);
      if (tvBgType == null) {
        break missingId;
      }

      id = R.id.tv_paint;
      TextView tvPaint = ViewBindings.findChildViewById(rootView, id);
      if (tvPaint == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a FrameLayout.
      return new ViewArtPanelBinding((FrameLayout) rootView, artCoverType, bgTypeContainer,
          customResourcePanel, llBgType, llErase, llPaint, llReset, llTflPanel, recyclerRes,
          resourceListContainer, tflErase, tvBgType, tvPaint, tvReset);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message can be
    // matched against the layout file rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
