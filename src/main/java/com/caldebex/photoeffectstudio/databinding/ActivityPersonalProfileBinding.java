/*
 * Binds the views of the activity_personal_profile layout to typed final fields. Both inflate
 * overloads end in bind, and callers can also pass an already inflated root to bind directly. bind
 * looks up seventeen descendant views by ID in a fixed order, casts the root to ConstraintLayout,
 * and hands everything to the private constructor. The first absent view stops construction with
 * an exception that names its resource. The class holds no mutable state: every field is final and
 * set once.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityPersonalProfileBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAvatar;

  @NonNull
  public final ConstraintLayout clBio;

  @NonNull
  public final ConstraintLayout clSocialUrls;

  @NonNull
  public final ConstraintLayout clUsername;

  /**
   * This is the one image field typed as RoundedImageView rather than the platform ImageView. bind
   * assigns the lookup result to that type, so a view of another class at iv_avatar fails with
   * ClassCastException at that step.
   */
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ImageView ivSocialUrlAdd;

  @NonNull
  public final ConstraintLayout layoutLink;

  @NonNull
  public final LinearLayout llSocialUrls;

  @NonNull
  public final TextView tvBio;

  @NonNull
  public final TextView tvBriefField;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvLinkTitle;

  @NonNull
  public final TextView tvSocialUrlsField;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvUsernameField;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * constructor does no checks of its own and only stores each reference.
   */
  private ActivityPersonalProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAvatar, @NonNull ConstraintLayout clBio,
      @NonNull ConstraintLayout clSocialUrls, @NonNull ConstraintLayout clUsername,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivLink,
      @NonNull ImageView ivSocialUrlAdd, @NonNull ConstraintLayout layoutLink,
      @NonNull LinearLayout llSocialUrls, @NonNull TextView tvBio, @NonNull TextView tvBriefField,
      @NonNull TextView tvLink, @NonNull TextView tvLinkTitle,
      @NonNull TextView tvSocialUrlsField, @NonNull TextView tvUsername,
      @NonNull TextView tvUsernameField) {
    this.rootView = rootView;
    this.clAvatar = clAvatar;
    this.clBio = clBio;
    this.clSocialUrls = clSocialUrls;
    this.clUsername = clUsername;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivLink = ivLink;
    this.ivSocialUrlAdd = ivSocialUrlAdd;
    this.layoutLink = layoutLink;
    this.llSocialUrls = llSocialUrls;
    this.tvBio = tvBio;
    this.tvBriefField = tvBriefField;
    this.tvLink = tvLink;
    this.tvLinkTitle = tvLinkTitle;
    this.tvSocialUrlsField = tvSocialUrlsField;
    this.tvUsername = tvUsername;
    this.tvUsernameField = tvUsernameField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attach is
    // always false here. Attachment, when requested, is done by the explicit addView below, and
    // bind then runs on the same root.
    View root = inflater.inflate(R.layout.activity_personal_profile, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalProfileBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the error below can name the missing view.
    int id;
    // Labeled block: each failed lookup breaks out to the throw after it, and success returns from
    // inside, so the code after the block runs only when a view is missing. Lookups stop at the
    // first null. For example, if cl_bio is absent, id holds R.id.cl_bio, the remaining fifteen
    // IDs are never searched, and only that name appears in the message.
    missingId: {
      id = R.id.cl_avatar;
      ConstraintLayout clAvatar = ViewBindings.findChildViewById(rootView, id);
      if (clAvatar == null) {
        break missingId;
      }

      id = R.id.cl_bio;
      ConstraintLayout clBio = ViewBindings.findChildViewById(rootView, id);
      if (clBio == null) {
        break missingId;
      }

      id = R.id.cl_social_urls;
      ConstraintLayout clSocialUrls = ViewBindings.findChildViewById(rootView, id);
      if (clSocialUrls == null) {
        break missingId;
      }

      id = R.id.cl_username;
      ConstraintLayout clUsername = ViewBindings.findChildViewById(rootView, id);
      if (clUsername == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // IDs here mix camelCase (ivLink, layoutLink, tvLink, tvLinkTitle) with underscore names.
      // Each R.id constant must match the layout exactly or the lookup returns null.
      id = R.id.ivLink;
      ImageView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.iv_social_url_add;
      ImageView ivSocialUrlAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivSocialUrlAdd == null) {
        break missingId;
      }

      id = R.id.layoutLink;
      ConstraintLayout layoutLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutLink == null) {
        break missingId;
      }

      id = R.id.ll_social_urls;
      LinearLayout llSocialUrls = ViewBindings.findChildViewById(rootView, id);
      if (llSocialUrls == null) {
        break missingId;
      }

      id = R.id.tv_bio;
      TextView tvBio = ViewBindings.findChildViewById(rootView, id);
      if (tvBio == null) {
        break missingId;
      }

      id = R.id.tv_brief_field;
      TextView tvBriefField = ViewBindings.findChildViewById(rootView, id);
      if (tvBriefField == null) {
        break missingId;
      }

      id = R.id.tvLink;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvLinkTitle;
      TextView tvLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTitle == null) {
        break missingId;
      }

      id = R.id.tv_social_urls_field;
      TextView tvSocialUrlsField = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialUrlsField == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_username_field;
      TextView tvUsernameField = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameField == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top element is not a ConstraintLayout. It
      // runs only after all seventeen lookups succeed, so a missing child is reported first.
      return new ActivityPersonalProfileBinding((ConstraintLayout) rootView, clAvatar, clBio,
          clSocialUrls, clUsername, ivAvatar, ivBack, ivLink, ivSocialUrlAdd, layoutLink,
          llSocialUrls, tvBio, tvBriefField, tvLink, tvLinkTitle, tvSocialUrlsField, tvUsername,
          tvUsernameField);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
