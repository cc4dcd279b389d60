/*
 * Binds the fotor_share_upload_picture_layout layout, a RelativeLayout root with twenty-two
 * referenced children: LinearLayout, FrameLayout and RelativeLayout containers, ImageViews,
 * FotorTextViews, a FotorImageButton, a RecyclerView and a plain View. inflate builds the tree and
 * bind resolves each child once, in the order the fields are declared, so callers reach any view
 * through a final field instead of a runtime lookup. A binding exists only when all twenty-two
 * children were found; otherwise bind throws before the constructor runs. None of the methods here
 * change any view's state.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorShareUploadPictureLayoutBinding implements ViewBinding {
  /**
   * Outer RelativeLayout of the layout, returned by getRoot(); kept private and exposed only
   * through that method.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Plain View type: callers get only base View methods here without casting.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView fotorSharePlatformRecyclerView;

  @NonNull
  public final FotorImageButton fotorShareUploadCloseBtn;

  @NonNull
  public final FotorTextView lookWorksBtn;

  @NonNull
  public final FotorTextView saveAdBtn;

  @NonNull
  public final LinearLayout saveAdContainer;

  @NonNull
  public final ImageView saveAdImage;

  @NonNull
  public final ImageView saveAdPre;

  @NonNull
  public final ImageView saveAdStateIcon;

  @NonNull
  public final FotorTextView saveAdStateText;

  @NonNull
  public final LinearLayout saveErrorContainer;

  @NonNull
  public final LinearLayout saveSuccessContainer;

  @NonNull
  public final ImageView saveSuccessStateImage;

  @NonNull
  public final FotorTextView saveSuccessStateText;

  @NonNull
  public final LinearLayout shareRecyclerContainer;

  /**
   * A RelativeLayout child, distinct from the root even though both are RelativeLayouts; getRoot()
   * returns the outer one.
   */
  @NonNull
  public final RelativeLayout shareUploadContainer;

  @NonNull
  public final FrameLayout uploadContainer;

  @NonNull
  public final FotorTextView uploadPicLimit;

  @NonNull
  public final FotorTextView uploadPicPreDes;

  @NonNull
  public final FotorTextView uploadPicPublishBtn;

  @NonNull
  public final ImageView uploadPrePreview;

  @NonNull
  public final LinearLayout uploadSuccessContainer;

  /**
   * Private and called only from bind, after every argument has been checked, so no field can be
   * null once a binding exists.
   */
  private FotorShareUploadPictureLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View dividerView, @NonNull RecyclerView fotorSharePlatformRecyclerView,
      @NonNull FotorImageButton fotorShareUploadCloseBtn, @NonNull FotorTextView lookWorksBtn,
      @NonNull FotorTextView saveAdBtn, @NonNull LinearLayout saveAdContainer,
      @NonNull ImageView saveAdImage, @NonNull ImageView saveAdPre,
      @NonNull ImageView saveAdStateIcon, @NonNull FotorTextView saveAdStateText,
      @NonNull LinearLayout saveErrorContainer, @NonNull LinearLayout saveSuccessContainer,
      @NonNull ImageView saveSuccessStateImage, @NonNull FotorTextView saveSuccessStateText,
      @NonNull LinearLayout shareRecyclerContainer,
      @NonNull RelativeLayout shareUploadContainer, @NonNull FrameLayout uploadContainer,
      @NonNull FotorTextView uploadPicLimit, @NonNull FotorTextView uploadPicPreDes,
      @NonNull FotorTextView uploadPicPublishBtn, @NonNull ImageView uploadPrePreview,
      @NonNull LinearLayout uploadSuccessContainer) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.fotorSharePlatformRecyclerView = fotorSharePlatformRecyclerView;
    this.fotorShareUploadCloseBtn = fotorShareUploadCloseBtn;
    this.lookWorksBtn = lookWorksBtn;
    this.saveAdBtn = saveAdBtn;
    this.saveAdContainer = saveAdContainer;
    this.saveAdImage = saveAdImage;
    this.saveAdPre = saveAdPre;
    this.saveAdStateIcon = saveAdStateIcon;
    this.saveAdStateText = saveAdStateText;
    this.saveErrorContainer = saveErrorContainer;
    this.saveSuccessContainer = saveSuccessContainer;
    this.saveSuccessStateImage = saveSuccessStateImage;
    this.saveSuccessStateText = saveSuccessStateText;
    this.shareRecyclerContainer = shareRecyclerContainer;
    this.shareUploadContainer = shareUploadContainer;
    this.uploadContainer = uploadContainer;
    this.uploadPicLimit = uploadPicLimit;
    this.uploadPicPreDes = uploadPicPreDes;
    this.uploadPicPublishBtn = uploadPicPublishBtn;
    this.uploadPrePreview = uploadPrePreview;
    this.uploadSuccessContainer = uploadSuccessContainer;
  }

  /**
   * Returns the inflated root; after inflate with attachToParent false it still has no parent, so
   * the caller must add it to a hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorShareUploadPictureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params for the root, so layout_
    // attributes on it are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorShareUploadPictureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so parent only contributes layout params; addView below
    // attaches when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.fotor_share_upload_picture_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup goes through findChildViewById, which searches descendants of rootView only, so
   * each of the twenty-two ids must sit below the root; the root must be a RelativeLayout for the
   * cast at the end.
   */
  @NonNull
  public static FotorShareUploadPictureLayoutBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    // Assigning id before each lookup keeps the report accurate: a new lookup added without its
    // own id assignment would report the id of the preceding view instead.
    missingId: {
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The result type comes from the declared variable through the generic return of
      // findChildViewById, so a layout whose view has a different class fails here with
      // ClassCastException, not with the missing-view message.
      id = R.id.fotor_share_platform_recycler_view;
      RecyclerView fotorSharePlatformRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fotorSharePlatformRecyclerView == null) {
        break missingId;
      }

      id = R.id.fotor_share_upload_close_btn;
      FotorImageButton fotorShareUploadCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (fotorShareUploadCloseBtn == null) {
        break missingId;
      }

      id = R.id.look_works_btn;
      FotorTextView lookWorksBtn = ViewBindings.findChildViewById(rootView, id);
      if (lookWorksBtn == null) {
        break missingId;
      }

      id = R.id.save_ad_btn;
      FotorTextView saveAdBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveAdBtn == null) {
        break missingId;
      }

      id = R.id.save_ad_container;
      LinearLayout saveAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (saveAdContainer == null) {
        break missingId;
      }

      id = R.id.save_ad_image;
      ImageView saveAdImage = ViewBindings.findChildViewById(rootView, id);
      if (saveAdImage == null) {
        break missingId;
      }

      id = R.id.save_ad_pre;
      ImageView saveAdPre = ViewBindings.findChildViewById(rootView, id);
      if (saveAdPre == null) {
        break missingId;
      }

      id = R.id.save_ad_state_icon;
      ImageView saveAdStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveAdStateIcon == null) {
        break missingId;
      }

      id = R.id.save_ad_state_text;
      FotorTextView saveAdStateText = ViewBindings.findChildViewById(rootView, id);
      if (saveAdStateText == null) {
        break missingId;
      }

      // Error and success containers are both required here: a layout that drops either one makes
      // bind throw, even though they are separate views.
      id = R.id.save_error_container;
      LinearLayout saveErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (saveErrorContainer == null) {
        break missingId;
      }

      id = R.id.save_success_container;
      LinearLayout saveSuccessContainer = ViewBindings.findChildViewById(rootView, id);
      if (saveSuccessContainer == null) {
        break missingId;
      }

      id = R.id.save_success_state_image;
      ImageView saveSuccessStateImage = ViewBindings.findChildViewById(rootView, id);
      if (saveSuccessStateImage == null) {
        break missingId;
      }

      id = R.id.save_success_state_text;
      FotorTextView saveSuccessStateText = ViewBindings.findChildViewById(rootView, id);
      if (saveSuccessStateText == null) {
        break missingId;
      }

      id = R.id.share_recycler_container;
      LinearLayout shareRecyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareRecyclerContainer == null) {
        break missingId;
      }

      id = R.id.share_upload_container;
      RelativeLayout shareUploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareUploadContainer == null) {
        break missingId;
      }

      id = R.id.upload_container;
      FrameLayout uploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadContainer == null) {
        break missingId;
      }

      id = R.id.upload_pic_limit;
      FotorTextView uploadPicLimit = ViewBindings.findChildViewById(rootView, id);
      if (uploadPicLimit == null) {
        break missingId;
      }

      id = R.id.upload_pic_pre_des;
      FotorTextView uploadPicPreDes = ViewBindings.findChildViewById(rootView, id);
      if (uploadPicPreDes == null) {
        break missingId;
      }

      id = R.id.upload_pic_publish_btn;
      FotorTextView uploadPicPublishBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadPicPublishBtn == null) {
        break missingId;
      }

      id = R.id.upload_pre_preview;
      ImageView uploadPrePreview = ViewBindings.findChildViewById(rootView, id);
      if (uploadPrePreview == null) {
        break missingId;
      }

      id = R.id.upload_success_container;
      LinearLayout uploadSuccessContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadSuccessContainer == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order; since
      // many share a type, swapping two would compile yet wire the wrong view to a field.
      return new FotorShareUploadPictureLayoutBinding((RelativeLayout) rootView, dividerView,
          fotorSharePlatformRecyclerView, fotorShareUploadCloseBtn, lookWorksBtn, saveAdBtn,
          saveAdContainer, saveAdImage, saveAdPre, saveAdStateIcon, saveAdStateText,
          saveErrorContainer, saveSuccessContainer, saveSuccessStateImage, saveSuccessStateText,
          shareRecyclerContainer, shareUploadContainer, uploadContainer, uploadPicLimit,
          uploadPicPreDes, uploadPicPublishBtn, uploadPrePreview, uploadSuccessContainer);
    }
    // Example: with save_ad_pre absent, the lookups stop after save_ad_image, id holds
    // R.id.save_ad_pre, and the exception message ends in id/save_ad_pre.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
