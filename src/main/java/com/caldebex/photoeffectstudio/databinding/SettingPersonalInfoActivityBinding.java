/*
 * Gives typed, non-null references to the five child views of a LinearLayout-rooted layout. Both
 * inflate overloads inflate it without attaching, optionally add it to a parent, and then call
 * bind. bind finds each child by ID and builds the binding through the private constructor. If any
 * lookup fails, it throws NullPointerException naming the first missing ID. The binding never
 * reads or writes the text of its editable fields.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldebex.fotorsdk.widget.UserAvatarImageView;
import com.caldebex.photoeffectstudio.R;

public final class SettingPersonalInfoActivityBinding implements ViewBinding {
  /**
   * The object passed to bind, narrowed to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final UserAvatarImageView avatarView;

  /**
   * nickname and website are editable fields; tvWebsite is a separate non-editable TextView.
   */
  @NonNull
  public final EditText nickname;

  @NonNull
  public final TextView tvWebsite;

  @NonNull
  public final EditText website;

  /**
   * Private; bind calls it only after every lookup has returned non-null.
   */
  private SettingPersonalInfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout avatarLayout, @NonNull UserAvatarImageView avatarView,
      @NonNull EditText nickname, @NonNull TextView tvWebsite, @NonNull EditText website) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.avatarView = avatarView;
    this.nickname = nickname;
    this.tvWebsite = tvWebsite;
    this.website = website;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPersonalInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPersonalInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root is returned; a non-null parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.setting_personal_info_activity, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPersonalInfoActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // id always holds the ID being looked up, so a break leaves it naming the missing view.
    // Example: with avatarView absent, the message names avatarView and nickname is never
    // searched.
    missingId: {
      id = R.id.avatar_layout;
      RelativeLayout avatarLayout = rootView.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.avatarView;
      UserAvatarImageView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.nickname;
      EditText nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.tv_website;
      TextView tvWebsite = rootView.findViewById(id);
      if (tvWebsite == null) {
        break missingId;
      }

      id = R.id.website;
      EditText website = rootView.findViewById(id);
      if (website == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or this cast throws ClassCastException.
      return new SettingPersonalInfoActivityBinding((LinearLayout) rootView, avatarLayout,
          avatarView, nickname, tvWebsite, website);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
