/*
 * Binds the views of the activity_child_release_sign layout, whose root is a ScrollView, to typed
 * final fields so callers reach each widget without repeated lookups. A caller gets an instance
 * from inflate, which builds the layout from that resource and hands its root to bind. A caller
 * can also call bind directly on a root view it already holds. bind resolves every required child
 * by ID in a fixed order and fails at the first ID it cannot find. Once built, the instance only
 * holds references and never reassigns them.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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

/**
 * Every field is final and set once in the private constructor, so the references stay exactly
 * those found when bind ran.
 */
public final class ActivityChildReleaseSignBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. It is the same object as rootScroll, because bind passes the
   * cast root view for both constructor arguments.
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
  public final FotorAnimHintEditTextView etAgentAddress;

  @NonNull
  public final FotorAnimHintEditTextView etAgentPhone;

  @NonNull
  public final FotorAnimHintEditTextView etIdNumber;

  @NonNull
  public final FotorAnimHintEditTextView etModelAgentName;

  @NonNull
  public final FotorAnimHintEditTextView etModelName;

  @NonNull
  public final FrameLayout frameIdOther;

  @NonNull
  public final FrameLayout frameRelationOther;

  @NonNull
  public final DynamicHeightImageView ivSignature;

  @NonNull
  public final DynamicHeightImageView ivSnapshot;

  /**
   * Not looked up by ID: bind stores the root view itself here, so rootScroll and getRoot() return
   * the same ScrollView.
   */
  @NonNull
  public final ScrollView rootScroll;

  @NonNull
  public final FotorTextView tvAgentIdType;

  @NonNull
  public final FotorTextView tvAgentRelation;

  @NonNull
  public final FotorTextView tvAgentSign;

  @NonNull
  public final FotorTextView tvAuthorSign;

  @NonNull
  public final FotorTextView tvModelBirth;

  @NonNull
  public final FotorTextView tvModelBirthError;

  @NonNull
  public final FotorTextView tvModelPhoto;

  @NonNull
  public final FotorTextView tvModelPhotoError;

  @NonNull
  public final FotorTextView tvModelSex;

  @NonNull
  public final FotorTextView tvModelSignatureError;

  @NonNull
  public final FotorTextView tvReleaseFee;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvSnapshot;

  /**
   * Private, so instances come only from bind, which has already checked each view for null. The
   * constructor itself checks nothing and only copies the arguments.
   */
  private ActivityChildReleaseSignBinding(@NonNull ScrollView rootView, @NonNull FotorButton btnResign,
      @NonNull FotorButton btnRetakePhoto, @NonNull FotorTextButton btnSubmit,
      @NonNull FotorAnimHintEditTextView etAgentAddress,
      @NonNull FotorAnimHintEditTextView etAgentPhone, @NonNull FotorAnimHintEditTextView etIdNumber,
      @NonNull FotorAnimHintEditTextView etModelAgentName,
      @NonNull FotorAnimHintEditTextView etModelName, @NonNull FrameLayout frameIdOther,
      @NonNull FrameLayout frameRelationOther, @NonNull DynamicHeightImageView ivSignature,
      @NonNull DynamicHeightImageView ivSnapshot, @NonNull ScrollView rootScroll,
      @NonNull FotorTextView tvAgentIdType, @NonNull FotorTextView tvAgentRelation,
      @NonNull FotorTextView tvAgentSign, @NonNull FotorTextView tvAuthorSign,
      @NonNull FotorTextView tvModelBirth, @NonNull FotorTextView tvModelBirthError,
      @NonNull FotorTextView tvModelPhoto, @NonNull FotorTextView tvModelPhotoError,
      @NonNull FotorTextView tvModelSex, @NonNull FotorTextView tvModelSignatureError,
      @NonNull FotorTextView tvReleaseFee, @NonNull TextView tvSignature,
      @NonNull TextView tvSnapshot) {
    this.rootView = rootView;
    this.btnResign = btnResign;
    this.btnRetakePhoto = btnRetakePhoto;
    this.btnSubmit = btnSubmit;
    this.etAgentAddress = etAgentAddress;
    this.etAgentPhone = etAgentPhone;
    this.etIdNumber = etIdNumber;
    this.etModelAgentName = etModelAgentName;
    this.etModelName = etModelName;
    this.frameIdOther = frameIdOther;
    this.frameRelationOther = frameRelationOther;
    this.ivSignature = ivSignature;
    this.ivSnapshot = ivSnapshot;
    this.rootScroll = rootScroll;
    this.tvAgentIdType = tvAgentIdType;
    this.tvAgentRelation = tvAgentRelation;
    this.tvAgentSign = tvAgentSign;
    this.tvAuthorSign = tvAuthorSign;
    this.tvModelBirth = tvModelBirth;
    this.tvModelBirthError = tvModelBirthError;
    this.tvModelPhoto = tvModelPhoto;
    this.tvModelPhotoError = tvModelPhotoError;
    this.tvModelSex = tvModelSex;
    this.tvModelSignatureError = tvModelSignatureError;
    this.tvReleaseFee = tvReleaseFee;
    this.tvSignature = tvSignature;
    this.tvSnapshot = tvSnapshot;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildReleaseSignBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, so
    // a caller attaching the root later must supply layout params itself if it needs them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildReleaseSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false even when attachToParent is true. The parent is still given so the root
    // receives layout params made for that parent, and attaching is done by hand below. This is
    // needed because inflating with true would return the parent, not the layout root that bind
    // needs.
    View root = inflater.inflate(R.layout.activity_child_release_sign, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildReleaseSignBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When a lookup fails, the block is left with id still
    // set to that ID, which the code after the block turns into a resource name.
    int id;
    // Labeled block used as a single failure exit: each null check breaks out, skipping the
    // return, and control falls through to the throw below. Lookups run in field order, so only
    // the first missing view is reported even if several are absent.
    missingId: {
      id = R.id.btn_resign;
      // findChildViewById searches the views below rootView for the ID, and its result type is
      // inferred from this local. A view that has this ID but another class therefore fails with
      // ClassCastException rather than the missing-view error.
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

      id = R.id.et_agent_address;
      FotorAnimHintEditTextView etAgentAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAgentAddress == null) {
        break missingId;
      }

      id = R.id.et_agent_phone;
      FotorAnimHintEditTextView etAgentPhone = ViewBindings.findChildViewById(rootView, id);
      if (etAgentPhone == null) {
        break missingId;
      }

      id = R.id.et_id_number;
      FotorAnimHintEditTextView etIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdNumber == null) {
        break missingId;
      }

      id = R.id.et_model_agent_name;
      FotorAnimHintEditTextView etModelAgentName = ViewBindings.findChildViewById(rootView, id);
      if (etModelAgentName == null) {
        break missingId;
      }

      id = R.id.et_model_name;
      FotorAnimHintEditTextView etModelName = ViewBindings.findChildViewById(rootView, id);
      if (etModelName == null) {
        break missingId;
      }

      id = R.id.frame_id_other;
      FrameLayout frameIdOther = ViewBindings.findChildViewById(rootView, id);
      if (frameIdOther == null) {
        break missingId;
      }

      id = R.id.frame_relation_other;
      FrameLayout frameRelationOther = ViewBindings.findChildViewById(rootView, id);
      if (frameRelationOther == null) {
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

      // The root itself is taken, not searched for. This cast runs before the later lookups, so a
      // root that is not a ScrollView fails here with ClassCastException even when later views are
      // also missing.
      ScrollView rootScroll = (ScrollView) rootView;

      id = R.id.tv_agent_id_type;
      FotorTextView tvAgentIdType = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentIdType == null) {
        break missingId;
      }

      id = R.id.tv_agent_relation;
      FotorTextView tvAgentRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentRelation == null) {
        break missingId;
      }

      id = R.id.tv_agent_sign;
      FotorTextView tvAgentSign = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentSign == null) {
        break missingId;
      }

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

      id = R.id.tv_model_photo;
      FotorTextView tvModelPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvModelPhoto == null) {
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
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_snapshot;
      TextView tvSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (tvSnapshot == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. rootView is cast again for the private
      // root field, so the binding's root and rootScroll are one object.
      return new ActivityChildReleaseSignBinding((ScrollView) rootView, btnResign, btnRetakePhoto,
          btnSubmit, etAgentAddress, etAgentPhone, etIdNumber, etModelAgentName, etModelName,
          frameIdOther, frameRelationOther, ivSignature, ivSnapshot, rootScroll, tvAgentIdType,
          tvAgentRelation, tvAgentSign, tvAuthorSign, tvModelBirth, tvModelBirthError, tvModelPhoto,
          tvModelPhotoError, tvModelSex, tvModelSignatureError, tvReleaseFee, tvSignature,
          tvSnapshot);
    }
    // Turns the failing numeric ID into its full resource name. For example, a missing
    // btn_retake_photo gives a name of the form package:id/btn_retake_photo, so the message names
    // the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so bind declares no exception. A layout lacking any listed view fails here at
    // bind time rather than yielding a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
