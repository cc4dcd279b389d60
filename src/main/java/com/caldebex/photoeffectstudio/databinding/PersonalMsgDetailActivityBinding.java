/*
 * Inflates the personal_msg_detail_activity layout, or wraps a view already inflated from it, and
 * binds four child views by id into public final fields under a RelativeLayout root. Both inflate
 * overloads pass the new root to bind, which checks emailImage, errorText, loginBtn and
 * personal_msg_panel in that order and throws on the first one that is absent.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class PersonalMsgDetailActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emailImage;

  @NonNull
  public final FotorTextView errorText;

  @NonNull
  public final FotorTextView loginBtn;

  @NonNull
  public final RelativeLayout personalMsgPanel;

  private PersonalMsgDetailActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView emailImage, @NonNull FotorTextView errorText,
      @NonNull FotorTextView loginBtn, @NonNull RelativeLayout personalMsgPanel) {
    this.rootView = rootView;
    this.emailImage = emailImage;
    this.errorText = errorText;
    this.loginBtn = loginBtn;
    this.personalMsgPanel = personalMsgPanel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalMsgDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalMsgDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; parent only supplies layout parameters
    // until it is added below.
    View root = inflater.inflate(R.layout.personal_msg_detail_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalMsgDetailActivityBinding bind(@NonNull View rootView) {
    // Keeps the id most recently looked up, so the exception after the block reports the first
    // missing view.
    int id;
    missingId: {
      id = R.id.emailImage;
      ImageView emailImage = ViewBindings.findChildViewById(rootView, id);
      if (emailImage == null) {
        break missingId;
      }

      id = R.id.errorText;
      FotorTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      FotorTextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.personal_msg_panel;
      RelativeLayout personalMsgPanel = ViewBindings.findChildViewById(rootView, id);
      if (personalMsgPanel == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast fails if the layout root is not a
      // RelativeLayout.
      return new PersonalMsgDetailActivityBinding((RelativeLayout) rootView, emailImage, errorText,
          loginBtn, personalMsgPanel);
    }
    // For example, a layout without loginBtn exits at that check with id equal to R.id.loginBtn,
    // and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
