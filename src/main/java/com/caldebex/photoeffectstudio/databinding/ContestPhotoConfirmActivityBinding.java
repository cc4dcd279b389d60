/*
 * Binds the photo-confirm screen: a FrameLayout root with three LinearLayouts, two FrameLayouts,
 * an ImageView, four text views, a text button and an included loading layout. inflate builds the
 * view tree, and bind finds twelve children by id in a fixed order, stopping at the first absent
 * one with a NullPointerException that names it. The loading entry's view is found as a plain View
 * and handed to FotorMainLoaddingBinding.bind, and that nested binding is stored instead of the
 * view. The private constructor then receives every result, so each public field is non-null.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.databinding.FotorMainLoaddingBinding;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ContestPhotoConfirmActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contestPhotoConfirmAgreementContentLayout;

  @NonNull
  public final LinearLayout contestPhotoConfirmAgreementItemContainer;

  @NonNull
  public final FrameLayout contestPhotoConfirmAgreementLayout;

  @NonNull
  public final FotorTextView contestPhotoConfirmAgreementTitle;

  @NonNull
  public final FrameLayout contestPhotoConfirmContentLayout;

  @NonNull
  public final ImageView contestPhotoConfirmImageview;

  @NonNull
  public final LinearLayout contestPhotoConfirmIncorrectLayout;

  @NonNull
  public final FotorTextView contestPhotoConfirmIncorrectText;

  /**
   * Unlike the other fields this holds a binding, not a view, so the included layout's contents
   * are reached through it rather than through this class.
   */
  @NonNull
  public final FotorMainLoaddingBinding contestPhotoConfirmLoading;

  @NonNull
  public final FotorTextView contestPhotoConfirmPhotoSize;

  @NonNull
  public final FotorTextView contestPhotoConfirmReadFullTs;

  @NonNull
  public final FotorTextButton contestPhotoConfirmUploadButton;

  /**
   * Private, so instances come only from bind after all twelve lookups have succeeded. The
   * argument order here must match the call at the end of bind, since several parameters share a
   * type and a swap would still compile.
   */
  private ContestPhotoConfirmActivityBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contestPhotoConfirmAgreementContentLayout,
      @NonNull LinearLayout contestPhotoConfirmAgreementItemContainer,
      @NonNull FrameLayout contestPhotoConfirmAgreementLayout,
      @NonNull FotorTextView contestPhotoConfirmAgreementTitle,
      @NonNull FrameLayout contestPhotoConfirmContentLayout,
      @NonNull ImageView contestPhotoConfirmImageview,
      @NonNull LinearLayout contestPhotoConfirmIncorrectLayout,
      @NonNull FotorTextView contestPhotoConfirmIncorrectText,
      @NonNull FotorMainLoaddingBinding contestPhotoConfirmLoading,
      @NonNull FotorTextView contestPhotoConfirmPhotoSize,
      @NonNull FotorTextView contestPhotoConfirmReadFullTs,
      @NonNull FotorTextButton contestPhotoConfirmUploadButton) {
    this.rootView = rootView;
    this.contestPhotoConfirmAgreementContentLayout = contestPhotoConfirmAgreementContentLayout;
    this.contestPhotoConfirmAgreementItemContainer = contestPhotoConfirmAgreementItemContainer;
    this.contestPhotoConfirmAgreementLayout = contestPhotoConfirmAgreementLayout;
    this.contestPhotoConfirmAgreementTitle = contestPhotoConfirmAgreementTitle;
    this.contestPhotoConfirmContentLayout = contestPhotoConfirmContentLayout;
    this.contestPhotoConfirmImageview = contestPhotoConfirmImageview;
    this.contestPhotoConfirmIncorrectLayout = contestPhotoConfirmIncorrectLayout;
    this.contestPhotoConfirmIncorrectText = contestPhotoConfirmIncorrectText;
    this.contestPhotoConfirmLoading = contestPhotoConfirmLoading;
    this.contestPhotoConfirmPhotoSize = contestPhotoConfirmPhotoSize;
    this.contestPhotoConfirmReadFullTs = contestPhotoConfirmReadFullTs;
    this.contestPhotoConfirmUploadButton = contestPhotoConfirmUploadButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestPhotoConfirmActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params, as no parent is passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestPhotoConfirmActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params at this point. Attaching happens on the next
    // line and only when attachToParent is true, which then requires the parent to be non-null.
    View root = inflater.inflate(R.layout.contest_photo_confirm_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestPhotoConfirmActivityBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Each null lookup breaks to the throw after this block with id still set to the view
    // searched. With the image view absent, for example, the first five lookups succeed, the
    // message names contest_photo_confirm_imageview, and the remaining six ids are never searched.
    missingId: {
      id = R.id.contest_photo_confirm_agreement_content_layout;
      LinearLayout contestPhotoConfirmAgreementContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contestPhotoConfirmAgreementContentLayout == null) {
        break missingId;
      }

      id = R.id.contest_photo_confirm_agreement_item_container;
      LinearLayout contestPhotoConfirmAgreementItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (contestPhotoConfirmAgreementItemContainer == null) {
        break missingId;
      }

      id = R.id.contest_photo_confirm_agreement_layout;
      FrameLayout contestPhotoConfirmAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (contestPhotoConfirmAgreementLayout == null) {
        break missingId;
      }

      id = R.id.contest_photo_confirm_agreement_title;
      FotorTextView contestPhotoConfirmAgreementTitle = ViewBindings.findChildViewById(rootView, id);
      if (contestPhotoConfirmAgreementTitle == null) {
        break missingId;
      }

      id = R.id.contest_photo_confirm_content_layout;
      FrameLayout contestPhotoConfirmContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contestPhotoConfirmContentLayout == null) {
        break missingId;
      }

      id = R.id.contest_photo_confirm_imageview;
      ImageView contestPhotoConfirmImageview = ViewBindings.findChildViewById(rootView, id);
      if (contestPhotoConfirmImageview == null) {
        break missingId;
      }

      id = R.id.contest_photo_confirm_incorrect_layout;
      LinearLayout contestPhotoConfirmIncorrectLayout = ViewBindings.findChildViewById(rootView, id);
      if (contestPhotoConfirmIncorrectLayout == null) {
        break missingId;
      }

      id = R.id.contest_photo_confirm_incorrect_text;
      FotorTextView contestPhotoConfirmIncorrectText = ViewBindings.findChildViewById(rootView, id);
      if (contestPhotoConfirmIncorrectText == null) {
        break missingId;
      }

      id = R.id.contest_photo_confirm_loading;
      // Looked up as a plain View because only the included layout's root is needed here. Its own
      // children are handled by the nested bind below.
      View contestPhotoConfirmLoading = ViewBindings.findChildViewById(rootView, id);
      if (contestPhotoConfirmLoading == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws ends this bind
      // before those ids are tried.
      FotorMainLoaddingBinding binding_contestPhotoConfirmLoading = FotorMainLoaddingBinding.bind(contestPhotoConfirmLoading);

      id = R.id.contest_photo_confirm_photo_size;
      FotorTextView contestPhotoConfirmPhotoSize = ViewBindings.findChildViewById(rootView, id);
      if (contestPhotoConfirmPhotoSize == null) {
        break missingId;
      }

      id = R.id.contest_photo_confirm_read_full_ts;
      FotorTextView contestPhotoConfirmReadFullTs = ViewBindings.findChildViewById(rootView, id);
      if (contestPhotoConfirmReadFullTs == null) {
        break missingId;
      }

      id = R.id.contest_photo_confirm_upload_button;
      FotorTextButton contestPhotoConfirmUploadButton = ViewBindings.findChildViewById(rootView, id);
      if (contestPhotoConfirmUploadButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout. The arguments follow the
      // constructor's order, with the nested binding in the loading slot.
      return new ContestPhotoConfirmActivityBinding((FrameLayout) rootView,
          contestPhotoConfirmAgreementContentLayout, contestPhotoConfirmAgreementItemContainer,
          contestPhotoConfirmAgreementLayout, contestPhotoConfirmAgreementTitle,
          contestPhotoConfirmContentLayout, contestPhotoConfirmImageview,
          contestPhotoConfirmIncorrectLayout, contestPhotoConfirmIncorrectText,
          binding_contestPhotoConfirmLoading, contestPhotoConfirmPhotoSize,
          contestPhotoConfirmReadFullTs, contestPhotoConfirmUploadButton);
    }
    // getResourceName yields a package:id/entry name, which is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
