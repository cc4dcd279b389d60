/*
 * Binds the personal_homepage_activity layout, whose LinearLayout root must contain a FrameLayout
 * with id homepage_content and a Toolbar with id homepage_toolbar. inflate produces the root and
 * passes it to bind. bind looks up both children and either returns a fully populated instance or
 * throws, naming the missing id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class PersonalHomepageActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout homepageContent;

  @NonNull
  public final Toolbar homepageToolbar;

  private PersonalHomepageActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout homepageContent, @NonNull Toolbar homepageToolbar) {
    this.rootView = rootView;
    this.homepageContent = homepageContent;
    this.homepageToolbar = homepageToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalHomepageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalHomepageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params at this point; adding the root to it happens next and
    // only on request.
    View root = inflater.inflate(R.layout.personal_homepage_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalHomepageActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.homepage_content;
      FrameLayout homepageContent = ViewBindings.findChildViewById(rootView, id);
      if (homepageContent == null) {
        break missingId;
      }

      // Only reached once homepage_content was found, so a missing toolbar is reported by this id.
      id = R.id.homepage_toolbar;
      Toolbar homepageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homepageToolbar == null) {
        break missingId;
      }

      return new PersonalHomepageActivityBinding((LinearLayout) rootView, homepageContent,
          homepageToolbar);
    }
    // Builds the message from the resource name of whichever id the block stopped at.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
