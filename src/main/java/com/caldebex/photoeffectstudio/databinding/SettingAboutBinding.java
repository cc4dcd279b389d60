/*
 * Binds the setting_about resource, a RelativeLayout with twelve required children: a
 * LinearLayout, seven FotorTextViews, a FrameLayout, an ImageButton, a TextView and an ImageView.
 * inflate builds the tree and passes its root to bind. bind searches for each child in a fixed
 * order, stops at the first absent one and throws a NullPointerException naming it; otherwise it
 * passes all twelve views to the private constructor. Callers then read the children from the
 * public final fields and place the tree through getRoot.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class SettingAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout settingAbountContent;

  @NonNull
  public final FotorTextView settingAboutChekcForUpdate;

  @NonNull
  public final FotorTextView settingAboutDesc;

  @NonNull
  public final FotorTextView settingAboutFacebook;

  @NonNull
  public final FotorTextView settingAboutPrivacy;

  @NonNull
  public final FrameLayout settingAboutPrivacyLayout;

  @NonNull
  public final ImageButton settingAboutPrivacyPolicyClose;

  @NonNull
  public final TextView settingAboutPrivacyText;

  @NonNull
  public final FotorTextView settingAboutTwitter;

  @NonNull
  public final FotorTextView settingAboutVersion;

  @NonNull
  public final FotorTextView settingAboutWeibo;

  @NonNull
  public final ImageView settingInfoIcon;

  /**
   * The parameter order matches bind's lookup order, and each argument was already checked for
   * null there, so the constructor only stores them.
   */
  private SettingAboutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout settingAbountContent,
      @NonNull FotorTextView settingAboutChekcForUpdate, @NonNull FotorTextView settingAboutDesc,
      @NonNull FotorTextView settingAboutFacebook, @NonNull FotorTextView settingAboutPrivacy,
      @NonNull FrameLayout settingAboutPrivacyLayout,
      @NonNull ImageButton settingAboutPrivacyPolicyClose,
      @NonNull TextView settingAboutPrivacyText, @NonNull FotorTextView settingAboutTwitter,
      @NonNull FotorTextView settingAboutVersion, @NonNull FotorTextView settingAboutWeibo,
      @NonNull ImageView settingInfoIcon) {
    this.rootView = rootView;
    this.settingAbountContent = settingAbountContent;
    this.settingAboutChekcForUpdate = settingAboutChekcForUpdate;
    this.settingAboutDesc = settingAboutDesc;
    this.settingAboutFacebook = settingAboutFacebook;
    this.settingAboutPrivacy = settingAboutPrivacy;
    this.settingAboutPrivacyLayout = settingAboutPrivacyLayout;
    this.settingAboutPrivacyPolicyClose = settingAboutPrivacyPolicyClose;
    this.settingAboutPrivacyText = settingAboutPrivacyText;
    this.settingAboutTwitter = settingAboutTwitter;
    this.settingAboutVersion = settingAboutVersion;
    this.settingAboutWeibo = settingAboutWeibo;
    this.settingInfoIcon = settingInfoIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for callers that place the view themselves: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the inflater returns the new root rather than the
    // parent. Attaching is done below only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.setting_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingAboutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // All twelve lookups sit in one labelled block. Any break skips the return and falls through
    // to the throw after the block, with id left at the view just searched.
    missingId: {
      id = R.id.setting_abount_content;
      LinearLayout settingAbountContent = ViewBindings.findChildViewById(rootView, id);
      if (settingAbountContent == null) {
        break missingId;
      }

      id = R.id.setting_about_chekc_for_update;
      FotorTextView settingAboutChekcForUpdate = ViewBindings.findChildViewById(rootView, id);
      if (settingAboutChekcForUpdate == null) {
        break missingId;
      }

      id = R.id.setting_about_desc;
      FotorTextView settingAboutDesc = ViewBindings.findChildViewById(rootView, id);
      if (settingAboutDesc == null) {
        break missingId;
      }

      id = R.id.setting_about_facebook;
      FotorTextView settingAboutFacebook = ViewBindings.findChildViewById(rootView, id);
      if (settingAboutFacebook == null) {
        break missingId;
      }

      id = R.id.setting_about_privacy;
      FotorTextView settingAboutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (settingAboutPrivacy == null) {
        break missingId;
      }

      // The privacy layout, its close button and its text are each searched from the root, not
      // from one another, since the lookup reaches views nested at any depth below the root.
      id = R.id.setting_about_privacy_layout;
      FrameLayout settingAboutPrivacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingAboutPrivacyLayout == null) {
        break missingId;
      }

      id = R.id.setting_about_privacy_policy_close;
      ImageButton settingAboutPrivacyPolicyClose = ViewBindings.findChildViewById(rootView, id);
      if (settingAboutPrivacyPolicyClose == null) {
        break missingId;
      }

      id = R.id.setting_about_privacy_text;
      TextView settingAboutPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (settingAboutPrivacyText == null) {
        break missingId;
      }

      id = R.id.setting_about_twitter;
      FotorTextView settingAboutTwitter = ViewBindings.findChildViewById(rootView, id);
      if (settingAboutTwitter == null) {
        break missingId;
      }

      id = R.id.setting_about_version;
      FotorTextView settingAboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingAboutVersion == null) {
        break missingId;
      }

      id = R.id.setting_about_weibo;
      FotorTextView settingAboutWeibo = ViewBindings.findChildViewById(rootView, id);
      if (settingAboutWeibo == null) {
        break missingId;
      }

      // This is the last lookup; if only the icon is missing, all eleven earlier views are found
      // and discarded, and the message names setting_info_icon.
      id = R.id.setting_info_icon;
      ImageView settingInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingInfoIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the resource's top element is not a RelativeLayout,
      // which is separate from the missing-view error.
      return new SettingAboutBinding((RelativeLayout) rootView, settingAbountContent,
          settingAboutChekcForUpdate, settingAboutDesc, settingAboutFacebook, settingAboutPrivacy,
          settingAboutPrivacyLayout, settingAboutPrivacyPolicyClose, settingAboutPrivacyText,
          settingAboutTwitter, settingAboutVersion, settingAboutWeibo, settingInfoIcon);
    }
    // With several children absent, only the first in lookup order is reported. For example, if
    // setting_about_desc and setting_about_weibo are both missing, the message names
    // setting_about_desc and the weibo lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
