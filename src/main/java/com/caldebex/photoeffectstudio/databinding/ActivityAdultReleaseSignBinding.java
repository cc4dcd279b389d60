/*
 * Binds the activity_adult_release_sign layout, whose root must be a ScrollView, to typed public
 * fields for its child views. Both inflate methods build the view tree and pass it to bind. bind
 * can also be called directly on an existing tree. It looks up each required child by resource id,
 * in field order, and hands them all to the private constructor. A binding is returned only when
 * every lookup succeeds, so no instance ever has a missing view. The root is stored twice: as
 * rootView, returned by getRoot, and as the public rootScroll.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.fotorsdk.widget.FotorButton;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.etsy.staggeredgrid.util.DynamicHeightImageView;
import com.caldebex.photoeffectstudio.R;

public final class ActivityAdultReleaseSignBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that rootScroll refers to, because bind fills both
   * from the one root view.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FotorButton btnResign;

  @NonNull
  public final FotorButton btnRetakePhoto;

  @NonNull
  public final FotorTextButton btnSubmit;

  @NonNull
  public final FotorAnimHintEditTextView etIdNumber;

  @NonNull
  public final FotorAnimHintEditTextView etModelAddress;

  @NonNull
  public final FotorAnimHintEditTextView etModelName;

  @NonNull
  public final FotorAnimHintEditTextView etModelPhone;

  @NonNull
  public final FrameLayout frameIdOther;

  @NonNull
  public final DynamicHeightImageView ivSignature;

  @NonNull
  public final DynamicHeightImageView ivSnapshot;

  /**
   * Not found by id: bind fills it by casting the root itself, so it is the root ScrollView and
   * not a child inside it.
   */
  @NonNull
  public final ScrollView rootScroll;

  @NonNull
  public final FotorTextView tvAuthorSign;

  @NonNull
  public final FotorTextView tvModelBirth;

  @NonNull
  public final FotorTextView tvModelBirthError;

  @NonNull
  public final FotorTextView tvModelIdType;

  @NonNull
  public final FotorTextView tvModelPhotoError;

  @NonNull
  public final FotorTextView tvModelSex;

  @NonNull
  public final FotorTextView tvModelSign;

  @NonNull
  public final FotorTextView tvModelSignatureError;

  @NonNull
  public final FotorTextView tvReleaseFee;

  @NonNull
  public final FotorTextView tvSignature;

  @NonNull
  public final FotorTextView tvSnapshot;

  /**
   * Private so that instances come only from bind, which calls it after every lookup has returned
   * a non-null view.
   */
  private ActivityAdultReleaseSignBinding(@NonNull ScrollView rootView,
      @NonNull FotorButton btnResign, @NonNull FotorButton btnRetakePhoto,
      @NonNull FotorTextButton btnSubmit, @NonNull FotorAnimHintEditTextView etIdNumber,
      @NonNull FotorAnimHintEditTextView etModelAddress,
      @NonNull FotorAnimHintEditTextView etModelName,
      @NonNull FotorAnimHintEditTextView etModelPhone, @NonNull FrameLayout frameIdOther,
      @NonNull DynamicHeightImageView ivSignature, @NonNull DynamicHeightImageView ivSnapshot,
      @NonNull ScrollView rootScroll, @NonNull FotorTextView tvAuthorSign,
      @NonNull FotorTextView tvModelBirth, @NonNull FotorTextView tvModelBirthError,
      @NonNull FotorTextView tvModelIdType, @NonNull FotorTextView tvModelPhotoError,
      @NonNull FotorTextView tvModelSex, @NonNull FotorTextView tvModelSign,
      @NonNull FotorTextView tvModelSignatureError, @NonNull FotorTextView tvReleaseFee,
      @NonNull FotorTextView tvSignature, @NonNull FotorTextView tvSnapshot) {
    this.rootView = rootView;
    this.btnResign = btnResign;
    this.btnRetakePhoto = btnRetakePhoto;
    this.btnSubmit = btnSubmit;
    this.etIdNumber = etIdNumber;
    this.etModelAddress = etModelAddress;
    this.etModelName = etModelName;
    this.etModelPhone = etModelPhone;
    this.frameIdOther = frameIdOther;
    this.ivSignature = ivSignature;
    this.ivSnapshot = ivSnapshot;
    this.rootScroll = rootScroll;
    this.tvAuthorSign = tvAuthorSign;
    this.tvModelBirth = tvModelBirth;
    this.tvModelBirthError = tvModelBirthError;
    this.tvModelIdType = tvModelIdType;
    this.tvModelPhotoError = tvModelPhotoError;
    this.tvModelSex = tvModelSex;
    this.tvModelSign = tvModelSign;
    this.tvModelSignatureError = tvModelSignatureError;
    this.tvReleaseFee = tvReleaseFee;
    this.tvSignature = tvSignature;
    this.tvSnapshot = tvSnapshot;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Narrows the View type declared by ViewBinding to ScrollView, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityAdultReleaseSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false: the root gets no
    // layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdultReleaseSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the root view itself; a non-null
    // parent is still used to build layout params for that root, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_adult_release_sign, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required child is missing the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAdultReleaseSignBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.btn_resign;
      // findChildViewById searches the root's descendants, not the root itself, and finds nothing
      // when the root is not a ViewGroup. In that case this first check ends the block and
      // btn_resign is the id reported. When several views are missing only the earliest in this
      // order is named: with btn_submit and tv_model_sex both absent, the message names
      // btn_submit.
      FotorButton btnResign = ViewBindings.findChildViewById(rootView, id);
      if (btnResign == null) {
        break missingId;
      }

      id = R.id.btn_retake_photo;
      FotorButton btnRetakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnRetakePhoto == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      FotorTextButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_id_number;
      FotorAnimHintEditTextView etIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdNumber == null) {
        break missingId;
      }

      id = R.id.et_model_address;
      FotorAnimHintEditTextView etModelAddress = ViewBindings.findChildViewById(rootView, id);
      if (etModelAddress == null) {
        break missingId;
      }

      id = R.id.et_model_name;
      FotorAnimHintEditTextView etModelName = ViewBindings.findChildViewById(rootView, id);
      if (etModelName == null) {
        break missingId;
      }

      id = R.id.et_model_phone;
      FotorAnimHintEditTextView etModelPhone = ViewBindings.findChildViewById(rootView, id);
      if (etModelPhone == null) {
        break missingId;
      }

      id = R.id.frame_id_other;
      FrameLayout frameIdOther = ViewBindings.findChildViewById(rootView, id);
      if (frameIdOther == null) {
        break missingId;
      }

      id = R.id.iv_signature;
      DynamicHeightImageView ivSignature = ViewBindings.findChildViewById(rootView, id);
      if (ivSignature == null) {
        break missingId;
      }

      id = R.id.iv_snapshot;
      DynamicHeightImageView ivSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivSnapshot == null) {
        break missingId;
      }

      // The root is cast here rather than looked up; a root of another type throws
      // ClassCastException at this point, but only after the ten lookups above have found their
      // views.
      ScrollView rootScroll = (ScrollView) rootView;

      id = R.id.tv_author_sign;
      FotorTextView tvAuthorSign = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorSign == null) {
        break missingId;
      }

      id = R.id.tv_model_birth;
      FotorTextView tvModelBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvModelBirth == null) {
        break missingId;
      }

      id = R.id.tv_model_birth_error;
      FotorTextView tvModelBirthError = ViewBindings.findChildViewById(rootView, id);
      if (tvModelBirthError == null) {
        break missingId;
      }

      id = R.id.tv_model_id_type;
      FotorTextView tvModelIdType = ViewBindings.findChildViewById(rootView, id);
      if (tvModelIdType == null) {
        break missingId;
      }

      id = R.id.tv_model_photo_error;
      FotorTextView tvModelPhotoError = ViewBindings.findChildViewById(rootView, id);
      if (tvModelPhotoError == null) {
        break missingId;
      }

      id = R.id.tv_model_sex;
      FotorTextView tvModelSex = ViewBindings.findChildViewById(rootView, id);
      if (tvModelSex == null) {
        break missingId;
      }

      id = R.id.tv_model_sign;
      FotorTextView tvModelSign = ViewBindings.findChildViewById(rootView, id);
      if (tvModelSign == null) {
        break missingId;
      }

      id = R.id.tv_model_signature_error;
      FotorTextView tvModelSignatureError = ViewBindings.findChildViewById(rootView, id);
      if (tvModelSignatureError == null) {
        break missingId;
      }

      id = R.id.tv_release_fee;
      FotorTextView tvReleaseFee = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseFee == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      FotorTextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_snapshot;
      FotorTextView tvSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (tvSnapshot == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the private rootView
      // field, which therefore holds the same object as rootScroll.
      return new ActivityAdultReleaseSignBinding((ScrollView) rootView, btnResign, btnRetakePhoto,
          btnSubmit, etIdNumber, etModelAddress, etModelName, etModelPhone, frameIdOther,
          ivSignature, ivSnapshot, rootScroll, tvAuthorSign, tvModelBirth, tvModelBirthError,
          tvModelIdType, tvModelPhotoError, tvModelSex, tvModelSign, tvModelSignatureError,
          tvReleaseFee, tvSignature, tvSnapshot);
    }
    // Reached only after a break, with id holding the first view not found. For example, a layout
    // lacking btn_resign reports a name of the form
    // com.caldebex.photoeffectstudio:id/btn_resign.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; a layout that does not match this class always ends in this
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
