/*
 * Binds the views of the fragment_gallery_ai_text layout to typed final fields, so callers reach
 * them without repeated lookups. Either inflate overload expands the layout and hands its root to
 * bind. bind looks up each required child by ID in a fixed order and builds the instance only if
 * all of them are found. The first absent child stops the lookup and raises a NullPointerException
 * naming that child's resource, so a binding object never exists with a missing view. The root
 * itself is exposed twice, through getRoot and through the galleryRoot field.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentGalleryAiTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBottomContainer;

  /**
   * Same FrameLayout object as rootView; bind casts the root to fill this field rather than
   * searching for a child with this ID.
   */
  @NonNull
  public final FrameLayout galleryRoot;

  @NonNull
  public final LinearLayout llEmptyGallery;

  @NonNull
  public final LinearLayout llGalleryContainer;

  @NonNull
  public final LinearLayout llGalleryLoading;

  @NonNull
  public final ClassicsFooter refreshFooter;

  @NonNull
  public final MaterialHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final TextView tvCreatePhoto;

  @NonNull
  public final TextView tvEmptyDesc;

  private FragmentGalleryAiTextBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBottomContainer, @NonNull FrameLayout galleryRoot,
      @NonNull LinearLayout llEmptyGallery, @NonNull LinearLayout llGalleryContainer,
      @NonNull LinearLayout llGalleryLoading, @NonNull ClassicsFooter refreshFooter,
      @NonNull MaterialHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvGallery, @NonNull TextView tvCreatePhoto,
      @NonNull TextView tvEmptyDesc) {
    this.rootView = rootView;
    this.flBottomContainer = flBottomContainer;
    this.galleryRoot = galleryRoot;
    this.llEmptyGallery = llEmptyGallery;
    this.llGalleryContainer = llGalleryContainer;
    this.llGalleryLoading = llGalleryLoading;
    this.refreshFooter = refreshFooter;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.rvGallery = rvGallery;
    this.tvCreatePhoto = tvCreatePhoto;
    this.tvEmptyDesc = tvEmptyDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryAiTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryAiTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params. The view is
    // added by hand below, which lets bind receive the inflated root rather than the parent that
    // the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_gallery_ai_text, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryAiTextBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that was
    // missing. Success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.fl_bottom_container;
      FrameLayout flBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBottomContainer == null) {
        break missingId;
      }

      // This is a cast, not a lookup: a root that is not a FrameLayout fails here with
      // ClassCastException before the remaining children are checked.
      FrameLayout galleryRoot = (FrameLayout) rootView;

      id = R.id.ll_empty_gallery;
      LinearLayout llEmptyGallery = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyGallery == null) {
        break missingId;
      }

      id = R.id.ll_gallery_container;
      LinearLayout llGalleryContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGalleryContainer == null) {
        break missingId;
      }

      id = R.id.ll_gallery_loading;
      LinearLayout llGalleryLoading = ViewBindings.findChildViewById(rootView, id);
      if (llGalleryLoading == null) {
        break missingId;
      }

      id = R.id.refreshFooter;
      ClassicsFooter refreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooter == null) {
        break missingId;
      }

      id = R.id.refreshHeader;
      MaterialHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_gallery;
      RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      id = R.id.tv_create_photo;
      TextView tvCreatePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatePhoto == null) {
        break missingId;
      }

      id = R.id.tv_empty_desc;
      TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      return new FragmentGalleryAiTextBinding((FrameLayout) rootView, flBottomContainer,
          galleryRoot, llEmptyGallery, llGalleryContainer, llGalleryLoading, refreshFooter,
          refreshHeader, refreshLayout, rvGallery, tvCreatePhoto, tvEmptyDesc);
    }
    // Example: if fl_bottom_container through refreshLayout are found but rv_gallery is not, id
    // still holds R.id.rv_gallery and the message names that resource. getResourceName throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
