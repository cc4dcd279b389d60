/*
 * Wraps the gallery preview screen's inflated layout, a LinearLayout root, and gives callers typed
 * references to its toolbar, bottom tools view, two gallery containers and the ViewPager2 pager.
 * Both inflate overloads lead into bind, which looks up each required child once, in a fixed
 * order, and only then calls the private constructor, so a built instance never holds a null
 * field. A missing child stops the lookup at the first gap and surfaces as a NullPointerException
 * naming that resource.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.caldebex.fotor.widget.AigcBottomToolsView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityGalleryPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AigcToolbarBinding aigcToolbar;

  @NonNull
  public final AigcBottomToolsView bottomToolsView;

  @NonNull
  public final FrameLayout flGalleryContainer;

  @NonNull
  public final FrameLayout includeBottomLayout;

  @NonNull
  public final LinearLayout llGalleryContainer;

  @NonNull
  public final ViewPager2 vpPreview;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ActivityGalleryPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AigcToolbarBinding aigcToolbar, @NonNull AigcBottomToolsView bottomToolsView,
      @NonNull FrameLayout flGalleryContainer, @NonNull FrameLayout includeBottomLayout,
      @NonNull LinearLayout llGalleryContainer, @NonNull ViewPager2 vpPreview) {
    this.rootView = rootView;
    this.aigcToolbar = aigcToolbar;
    this.bottomToolsView = bottomToolsView;
    this.flGalleryContainer = flGalleryContainer;
    this.includeBottomLayout = includeBottomLayout;
    this.llGalleryContainer = llGalleryContainer;
    this.vpPreview = vpPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by the code below instead;
    // a non-null parent still supplies layout params. Passing attachToParent as true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_gallery_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so when a break leaves this block, id still
    // holds the first id that was not found; for example, if the toolbar is found but
    // R.id.bottomToolsView is not, the message names bottomToolsView.
    missingId: {
      id = R.id.aigc_toolbar;
      View aigcToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aigcToolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so it is exposed as its own binding built from the
      // found view rather than as a raw View.
      AigcToolbarBinding binding_aigcToolbar = AigcToolbarBinding.bind(aigcToolbar);

      id = R.id.bottomToolsView;
      AigcBottomToolsView bottomToolsView = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolsView == null) {
        break missingId;
      }

      id = R.id.fl_gallery_container;
      FrameLayout flGalleryContainer = ViewBindings.findChildViewById(rootView, id);
      if (flGalleryContainer == null) {
        break missingId;
      }

      id = R.id.include_bottom_layout;
      FrameLayout includeBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_gallery_container;
      LinearLayout llGalleryContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGalleryContainer == null) {
        break missingId;
      }

      id = R.id.vp_preview;
      ViewPager2 vpPreview = ViewBindings.findChildViewById(rootView, id);
      if (vpPreview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityGalleryPreviewBinding((LinearLayout) rootView, binding_aigcToolbar,
          bottomToolsView, flGalleryContainer, includeBottomLayout, llGalleryContainer, vpPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
