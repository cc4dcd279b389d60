/*
 * Binds the HDR album screen: a ConstraintLayout root with a photo RecyclerView, a bottom bar of
 * download, post and delete-all controls, a pro badge, and two included layouts, the toolbar and
 * an empty-state view. Either inflate overload leads to bind, which resolves all twelve children
 * in a fixed order and passes them to the private constructor. Included layouts come back as their
 * own binding objects, so callers reach their inner views through toolbar and includeEmptyView.
 * The first missing child ends the lookup with a NullPointerException naming its resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.databinding.DiscoverEmptyViewBinding;
import com.caldebex.photoeffectstudio.R;

public final class ActivityHdrAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomMask;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final ImageView icDownload;

  @NonNull
  public final ImageView icPost;

  /**
   * Nested binding for the included empty-state layout, not the raw included view.
   */
  @NonNull
  public final DiscoverEmptyViewBinding includeEmptyView;

  @NonNull
  public final ConstraintLayout layoutDeleteAll;

  @NonNull
  public final ConstraintLayout layoutDownload;

  @NonNull
  public final ImageView proIcon;

  @NonNull
  public final RecyclerView rvPhotos;

  /**
   * Nested binding for the included toolbar layout.
   */
  @NonNull
  public final AigcToolbarBinding toolbar;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvPost;

  private ActivityHdrAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomMask, @NonNull ConstraintLayout bottomView,
      @NonNull ImageView icDownload, @NonNull ImageView icPost,
      @NonNull DiscoverEmptyViewBinding includeEmptyView,
      @NonNull ConstraintLayout layoutDeleteAll, @NonNull ConstraintLayout layoutDownload,
      @NonNull ImageView proIcon, @NonNull RecyclerView rvPhotos, @NonNull AigcToolbarBinding toolbar,
      @NonNull TextView tvDownload, @NonNull TextView tvPost) {
    this.rootView = rootView;
    this.bottomMask = bottomMask;
    this.bottomView = bottomView;
    this.icDownload = icDownload;
    this.icPost = icPost;
    this.includeEmptyView = includeEmptyView;
    this.layoutDeleteAll = layoutDeleteAll;
    this.layoutDownload = layoutDownload;
    this.proIcon = proIcon;
    this.rvPhotos = rvPhotos;
    this.toolbar = toolbar;
    this.tvDownload = tvDownload;
    this.tvPost = tvPost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHdrAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHdrAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, so attachToParent set to true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_hdr_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHdrAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its id, so the id in scope after a break is the first missing
    // one; for instance, a layout lacking only R.id.proIcon passes the first seven checks and the
    // error names proIcon.
    missingId: {
      id = R.id.bottomMask;
      ImageView bottomMask = ViewBindings.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = R.id.bottomView;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.icDownload;
      ImageView icDownload = ViewBindings.findChildViewById(rootView, id);
      if (icDownload == null) {
        break missingId;
      }

      id = R.id.icPost;
      ImageView icPost = ViewBindings.findChildViewById(rootView, id);
      if (icPost == null) {
        break missingId;
      }

      id = R.id.includeEmptyView;
      View includeEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (includeEmptyView == null) {
        break missingId;
      }
      // The found root of the included layout is turned into its own binding here, ahead of the
      // remaining lookups.
      DiscoverEmptyViewBinding binding_includeEmptyView = DiscoverEmptyViewBinding.bind(includeEmptyView);

      id = R.id.layoutDeleteAll;
      ConstraintLayout layoutDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteAll == null) {
        break missingId;
      }

      id = R.id.layoutDownload;
      ConstraintLayout layoutDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.proIcon;
      ImageView proIcon = ViewBindings.findChildViewById(rootView, id);
      if (proIcon == null) {
        break missingId;
      }

      id = R.id.rvPhotos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Same treatment for the included toolbar, whose view is wrapped before tvDownload and
      // tvPost are checked.
      AigcToolbarBinding binding_toolbar = AigcToolbarBinding.bind(toolbar);

      id = R.id.tvDownload;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvPost;
      TextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityHdrAlbumBinding((ConstraintLayout) rootView, bottomMask, bottomView,
          icDownload, icPost, binding_includeEmptyView, layoutDeleteAll, layoutDownload, proIcon,
          rvPhotos, binding_toolbar, tvDownload, tvPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
