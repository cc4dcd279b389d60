/*
 * Holds typed references to the eighteen required views of layout_gallery_detail_bottom_view, and
 * instances come only from bind. The inflate overloads inflate that layout, optionally add it to a
 * parent, and hand the root to bind. bind looks each view up by id in field order and throws,
 * naming the first one absent. On success every field is non-null and final, and getRoot returns
 * the outer LinearLayout to be shown.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class LayoutGalleryDetailBottomViewBinding implements ViewBinding {
  /**
   * bind casts the inflated root to LinearLayout, so the layout must keep a LinearLayout at its
   * top or binding throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView goEditLeftIcon;

  @NonNull
  public final TextView goEditText;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivGalleryCopy;

  @NonNull
  public final ImageView ivGalleryShare;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llDelete;

  /**
   * Here ll_download must be a LinearLayout, because each lookup's result is checked against its
   * declared type on assignment.
   */
  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llFavorite;

  @NonNull
  public final LinearLayout llGoEdit;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDownload;

  /**
   * Despite its tv prefix this field is an ImageView, so the view with id tv_downloadad must be an
   * ImageView or a subclass.
   */
  @NonNull
  public final ImageView tvDownloadad;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvGalleryCopy;

  @NonNull
  public final TextView tvGalleryShare;

  /**
   * Private and called only from bind after every lookup has succeeded, which is what backs the
   * NonNull marks on the fields.
   */
  private LayoutGalleryDetailBottomViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView goEditLeftIcon, @NonNull TextView goEditText, @NonNull ImageView ivDelete,
      @NonNull ImageView ivFavorite, @NonNull ImageView ivGalleryCopy,
      @NonNull ImageView ivGalleryShare, @NonNull LinearLayout llCopy,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llDownload,
      @NonNull LinearLayout llFavorite, @NonNull LinearLayout llGoEdit,
      @NonNull LinearLayout llShare, @NonNull TextView tvDelete, @NonNull TextView tvDownload,
      @NonNull ImageView tvDownloadad, @NonNull TextView tvFavorite,
      @NonNull TextView tvGalleryCopy, @NonNull TextView tvGalleryShare) {
    this.rootView = rootView;
    this.goEditLeftIcon = goEditLeftIcon;
    this.goEditText = goEditText;
    this.ivDelete = ivDelete;
    this.ivFavorite = ivFavorite;
    this.ivGalleryCopy = ivGalleryCopy;
    this.ivGalleryShare = ivGalleryShare;
    this.llCopy = llCopy;
    this.llDelete = llDelete;
    this.llDownload = llDownload;
    this.llFavorite = llFavorite;
    this.llGoEdit = llGoEdit;
    this.llShare = llShare;
    this.tvDelete = tvDelete;
    this.tvDownload = tvDownload;
    this.tvDownloadad = tvDownloadad;
    this.tvFavorite = tvFavorite;
    this.tvGalleryCopy = tvGalleryCopy;
    this.tvGalleryShare = tvGalleryShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGalleryDetailBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGalleryDetailBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root that bind needs, not the parent;
    // a given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.layout_gallery_detail_bottom_view, parent, false);
    // When true, parent must be non-null, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGalleryDetailBottomViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Each step sets id before searching rootView's descendants, so id always names the last
      // view tried. If iv_gallery_copy is missing, the two go_edit views and the two iv views
      // before it are found, and the break leaves id at R.id.iv_gallery_copy. The remaining
      // thirteen lookups never run.
      id = R.id.go_edit_left_icon;
      ImageView goEditLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (goEditLeftIcon == null) {
        break missingId;
      }

      id = R.id.go_edit_text;
      TextView goEditText = ViewBindings.findChildViewById(rootView, id);
      if (goEditText == null) {
        break missingId;
      }

      // Ids such as iv_delete are searched only under this rootView, so the same id used in
      // another layout does not clash.
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_gallery_copy;
      ImageView ivGalleryCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryCopy == null) {
        break missingId;
      }

      id = R.id.iv_gallery_share;
      ImageView ivGalleryShare = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryShare == null) {
        break missingId;
      }

      id = R.id.ll_copy;
      LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.ll_favorite;
      LinearLayout llFavorite = ViewBindings.findChildViewById(rootView, id);
      if (llFavorite == null) {
        break missingId;
      }

      id = R.id.ll_go_edit;
      LinearLayout llGoEdit = ViewBindings.findChildViewById(rootView, id);
      if (llGoEdit == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_downloadad;
      ImageView tvDownloadad = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadad == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_gallery_copy;
      TextView tvGalleryCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvGalleryCopy == null) {
        break missingId;
      }

      id = R.id.tv_gallery_share;
      TextView tvGalleryShare = ViewBindings.findChildViewById(rootView, id);
      if (tvGalleryShare == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned views; the cast needs rootView to be a
      // LinearLayout.
      return new LayoutGalleryDetailBottomViewBinding((LinearLayout) rootView, goEditLeftIcon,
          goEditText, ivDelete, ivFavorite, ivGalleryCopy, ivGalleryShare, llCopy, llDelete,
          llDownload, llFavorite, llGoEdit, llShare, tvDelete, tvDownload, tvDownloadad, tvFavorite,
          tvGalleryCopy, tvGalleryShare);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
