/*
 * Binds the activity_multiple_detail layout to typed fields, two of which are themselves bindings
 * for included sub-layouts rather than plain views. inflate builds the view tree and passes its
 * root to bind. bind looks up eight children by ID in a fixed order, wraps the toolbar and
 * text-info includes by calling their own bind methods, and constructs the binding from the root
 * and the results. The first missing child stops the lookup and is reported by resource name in a
 * NullPointerException, so no partly filled binding is returned.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.aigc.view.PixSwipeRefreshLayout;
import com.caldebex.photoeffectstudio.R;

public final class ActivityMultipleDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the included toolbar layout; its inner views are reached through this nested binding,
   * not through fields of this class.
   */
  @NonNull
  public final AigcToolbarBinding aigcToolbar;

  @NonNull
  public final ImageView bottomMaskView;

  @NonNull
  public final TextView creditsResumeText;

  /**
   * Like aigcToolbar, a nested binding over an included layout rather than a single view.
   */
  @NonNull
  public final LayoutAiTextInfoBinding layoutAiTextInfo;

  @NonNull
  public final LinearLayout llImgCreate;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PixSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tips;

  private ActivityMultipleDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AigcToolbarBinding aigcToolbar, @NonNull ImageView bottomMaskView,
      @NonNull TextView creditsResumeText, @NonNull LayoutAiTextInfoBinding layoutAiTextInfo,
      @NonNull LinearLayout llImgCreate, @NonNull RecyclerView recyclerView,
      @NonNull PixSwipeRefreshLayout swipeRefresh, @NonNull TextView tips) {
    this.rootView = rootView;
    this.aigcToolbar = aigcToolbar;
    this.bottomMaskView = bottomMaskView;
    this.creditsResumeText = creditsResumeText;
    this.layoutAiTextInfo = layoutAiTextInfo;
    this.llImgCreate = llImgCreate;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultipleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultipleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflated unattached so that bind gets the layout root; a given parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.activity_multiple_detail, parent, false);
    if (attachToRoot) {
      // parent must be non-null when attachToRoot is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultipleDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // id is reassigned before every lookup, so at the break it names the child that failed.
    // Example: if layout_ai_text_info is absent, aigc_toolbar, bottom_mask_view and
    // creditsResumeText resolve and the toolbar binding is already built; id then holds
    // R.id.layout_ai_text_info, the message names it, and the four later views are not searched.
    missingId: {
      id = R.id.aigc_toolbar;
      View aigcToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aigcToolbar == null) {
        break missingId;
      }
      // The include's root is found by the include's ID, then handed to the nested binding's bind;
      // this happens before the later lookups run.
      AigcToolbarBinding binding_aigcToolbar = AigcToolbarBinding.bind(aigcToolbar);

      id = R.id.bottom_mask_view;
      ImageView bottomMaskView = ViewBindings.findChildViewById(rootView, id);
      if (bottomMaskView == null) {
        break missingId;
      }

      id = R.id.creditsResumeText;
      TextView creditsResumeText = ViewBindings.findChildViewById(rootView, id);
      if (creditsResumeText == null) {
        break missingId;
      }

      id = R.id.layout_ai_text_info;
      View layoutAiTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAiTextInfo == null) {
        break missingId;
      }
      // Same pattern as the toolbar: find the include's root view, then wrap it with its own
      // binding.
      LayoutAiTextInfoBinding binding_layoutAiTextInfo = LayoutAiTextInfoBinding.bind(layoutAiTextInfo);

      id = R.id.ll_img_create;
      LinearLayout llImgCreate = ViewBindings.findChildViewById(rootView, id);
      if (llImgCreate == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      PixSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // Runs only when all eight lookups succeed; the cast needs the root to be a
      // ConstraintLayout.
      return new ActivityMultipleDetailBinding((ConstraintLayout) rootView, binding_aigcToolbar,
          bottomMaskView, creditsResumeText, binding_layoutAiTextInfo, llImgCreate, recyclerView,
          swipeRefresh, tips);
    }
    // Converts the failing numeric ID to its package:type/entry resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
