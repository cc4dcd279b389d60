/*
 * Binds a recommended-sticker item layout with two children, a rounded cover image and a pro
 * badge. inflate creates an unattached root, adds it to the parent when asked, and passes it to
 * bind. bind resolves the cover first and the badge second, and throws naming whichever is missing
 * first.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorRoundCornerImageView;

public final class FotorItemStickersRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FotorRoundCornerImageView stickerRecommendCover;

  @NonNull
  public final ImageView stickerRecommendPro;

  private FotorItemStickersRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull FotorRoundCornerImageView stickerRecommendCover,
      @NonNull ImageView stickerRecommendPro) {
    this.rootView = rootView;
    this.stickerRecommendCover = stickerRecommendCover;
    this.stickerRecommendPro = stickerRecommendPro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorItemStickersRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorItemStickersRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value the item root rather than the parent; parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fotor_item_stickers_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorItemStickersRecommendBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    // With only two lookups, a missing cover reports sticker_recommend_cover even if the pro badge
    // is also absent.
    missingId: {
      id = R.id.sticker_recommend_cover;
      FotorRoundCornerImageView stickerRecommendCover = ViewBindings.findChildViewById(rootView, id);
      if (stickerRecommendCover == null) {
        break missingId;
      }

      id = R.id.sticker_recommend_pro;
      ImageView stickerRecommendPro = ViewBindings.findChildViewById(rootView, id);
      if (stickerRecommendPro == null) {
        break missingId;
      }

      // Built only after both lookups succeed; the cast requires a ConstraintLayout root.
      return new FotorItemStickersRecommendBinding((ConstraintLayout) rootView, stickerRecommendCover,
          stickerRecommendPro);
    }
    // getResourceName gives the full resource name for the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
