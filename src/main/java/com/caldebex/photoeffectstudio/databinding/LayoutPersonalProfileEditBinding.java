/*
 * Binds the profile-editing layout to typed fields: four ConstraintLayouts, four EditTexts, two
 * ImageViews, one LinearLayout, one FotorTextView and six TextViews. Either inflate overload
 * builds the tree and passes its root to bind. bind fetches the eighteen children one by one in a
 * fixed order and calls the private constructor only when all of them are present. The first
 * lookup that fails ends the block, and the method throws a NullPointerException naming that
 * child's resource id, so a caller never receives a partly filled binding.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class LayoutPersonalProfileEditBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to ConstraintLayout before it is
   * stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSettingBio;

  @NonNull
  public final ConstraintLayout clSettingSocial;

  @NonNull
  public final ConstraintLayout clSettingUsername;

  @NonNull
  public final EditText etLink;

  @NonNull
  public final EditText etSettingBio;

  @NonNull
  public final EditText etSettingSocial;

  @NonNull
  public final EditText etSettingUsername;

  @NonNull
  public final ImageView ivSettingBack;

  @NonNull
  public final ImageView ivSettingSocialDelete;

  /**
   * Declared as a TextView, and bind fetches it with that type, so it takes text, not a drawable.
   */
  @NonNull
  public final TextView ivSettingTitle;

  @NonNull
  public final ConstraintLayout layoutLink;

  @NonNull
  public final TextView linkCount;

  @NonNull
  public final TextView linkError;

  @NonNull
  public final LinearLayout linkTipLayout;

  @NonNull
  public final TextView tvSettingBioCount;

  @NonNull
  public final TextView tvSettingBioError;

  /**
   * Typed as FotorTextView; bind assigns the found view to this type, so a plain TextView carrying
   * this id would make bind throw ClassCastException.
   */
  @NonNull
  public final FotorTextView tvSettingDone;

  @NonNull
  public final TextView tvSettingUsernameError;

  /**
   * Private and called only by bind, which passes the views in field order; swapping two arguments
   * of the same type, such as two EditTexts, would still compile and would mix up the fields.
   */
  private LayoutPersonalProfileEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSettingBio, @NonNull ConstraintLayout clSettingSocial,
      @NonNull ConstraintLayout clSettingUsername, @NonNull EditText etLink,
      @NonNull EditText etSettingBio, @NonNull EditText etSettingSocial,
      @NonNull EditText etSettingUsername, @NonNull ImageView ivSettingBack,
      @NonNull ImageView ivSettingSocialDelete, @NonNull TextView ivSettingTitle,
      @NonNull ConstraintLayout layoutLink, @NonNull TextView linkCount,
      @NonNull TextView linkError, @NonNull LinearLayout linkTipLayout,
      @NonNull TextView tvSettingBioCount, @NonNull TextView tvSettingBioError,
      @NonNull FotorTextView tvSettingDone, @NonNull TextView tvSettingUsernameError) {
    this.rootView = rootView;
    this.clSettingBio = clSettingBio;
    this.clSettingSocial = clSettingSocial;
    this.clSettingUsername = clSettingUsername;
    this.etLink = etLink;
    this.etSettingBio = etSettingBio;
    this.etSettingSocial = etSettingSocial;
    this.etSettingUsername = etSettingUsername;
    this.ivSettingBack = ivSettingBack;
    this.ivSettingSocialDelete = ivSettingSocialDelete;
    this.ivSettingTitle = ivSettingTitle;
    this.layoutLink = layoutLink;
    this.linkCount = linkCount;
    this.linkError = linkError;
    this.linkTipLayout = linkTipLayout;
    this.tvSettingBioCount = tvSettingBioCount;
    this.tvSettingBioError = tvSettingBioError;
    this.tvSettingDone = tvSettingDone;
    this.tvSettingUsernameError = tvSettingUsernameError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only as a source of layout params, then attaches in the next
    // step if asked; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_personal_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalProfileEditBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: if both cl_setting_bio and etLink
      // are missing, only cl_setting_bio is named.
      id = R.id.cl_setting_bio;
      // findChildViewById returns a generic type, so this assignment casts the found view; a view
      // of the wrong class with this id raises ClassCastException rather than the missing-view
      // message.
      ConstraintLayout clSettingBio = ViewBindings.findChildViewById(rootView, id);
      if (clSettingBio == null) {
        break missingId;
      }

      id = R.id.cl_setting_social;
      ConstraintLayout clSettingSocial = ViewBindings.findChildViewById(rootView, id);
      if (clSettingSocial == null) {
        break missingId;
      }

      id = R.id.cl_setting_username;
      ConstraintLayout clSettingUsername = ViewBindings.findChildViewById(rootView, id);
      if (clSettingUsername == null) {
        break missingId;
      }

      id = R.id.etLink;
      EditText etLink = ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.et_setting_bio;
      EditText etSettingBio = ViewBindings.findChildViewById(rootView, id);
      if (etSettingBio == null) {
        break missingId;
      }

      id = R.id.et_setting_social;
      EditText etSettingSocial = ViewBindings.findChildViewById(rootView, id);
      if (etSettingSocial == null) {
        break missingId;
      }

      id = R.id.et_setting_username;
      EditText etSettingUsername = ViewBindings.findChildViewById(rootView, id);
      if (etSettingUsername == null) {
        break missingId;
      }

      id = R.id.iv_setting_back;
      ImageView ivSettingBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingBack == null) {
        break missingId;
      }

      id = R.id.iv_setting_social_delete;
      ImageView ivSettingSocialDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingSocialDelete == null) {
        break missingId;
      }

      id = R.id.iv_setting_title;
      TextView ivSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingTitle == null) {
        break missingId;
      }

      id = R.id.layoutLink;
      ConstraintLayout layoutLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutLink == null) {
        break missingId;
      }

      id = R.id.linkCount;
      TextView linkCount = ViewBindings.findChildViewById(rootView, id);
      if (linkCount == null) {
        break missingId;
      }

      id = R.id.linkError;
      TextView linkError = ViewBindings.findChildViewById(rootView, id);
      if (linkError == null) {
        break missingId;
      }

      id = R.id.linkTipLayout;
      LinearLayout linkTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkTipLayout == null) {
        break missingId;
      }

      id = R.id.tv_setting_bio_count;
      TextView tvSettingBioCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingBioCount == null) {
        break missingId;
      }

      id = R.id.tv_setting_bio_error;
      TextView tvSettingBioError = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingBioError == null) {
        break missingId;
      }

      id = R.id.tv_setting_done;
      FotorTextView tvSettingDone = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingDone == null) {
        break missingId;
      }

      id = R.id.tv_setting_username_error;
      TextView tvSettingUsernameError = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingUsernameError == null) {
        break missingId;
      }

      // All eighteen lookups succeeded by this point; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new LayoutPersonalProfileEditBinding((ConstraintLayout) rootView, clSettingBio,
          clSettingSocial, clSettingUsername, etLink, etSettingBio, etSettingSocial,
          etSettingUsername, ivSettingBack, ivSettingSocialDelete, ivSettingTitle, layoutLink,
          linkCount, linkError, linkTipLayout, tvSettingBioCount, tvSettingBioError, tvSettingDone,
          tvSettingUsernameError);
    }
    // id still holds the last value assigned before the break, which is the first child found
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
