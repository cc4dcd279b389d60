/*
 * Binds home_user_sub_page_layout, a FrameLayout root with two child FrameLayouts whose ids are
 * home_feed_login_content and home_feed_no_login_content. inflate builds the tree, and bind looks
 * up both containers by id. It either builds the binding or throws, naming the first container
 * that is missing.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class HomeUserSubPageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout homeFeedLoginContent;

  @NonNull
  public final FrameLayout homeFeedNoLoginContent;

  private HomeUserSubPageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout homeFeedLoginContent, @NonNull FrameLayout homeFeedNoLoginContent) {
    this.rootView = rootView;
    this.homeFeedLoginContent = homeFeedLoginContent;
    this.homeFeedNoLoginContent = homeFeedNoLoginContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeUserSubPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeUserSubPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_user_sub_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeUserSubPageLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Both containers are required. If home_feed_login_content is absent, bind fails before
    // home_feed_no_login_content is looked up, and id still holds the first one.
    missingId: {
      id = R.id.home_feed_login_content;
      FrameLayout homeFeedLoginContent = ViewBindings.findChildViewById(rootView, id);
      if (homeFeedLoginContent == null) {
        break missingId;
      }

      id = R.id.home_feed_no_login_content;
      FrameLayout homeFeedNoLoginContent = ViewBindings.findChildViewById(rootView, id);
      if (homeFeedNoLoginContent == null) {
        break missingId;
      }

      return new HomeUserSubPageLayoutBinding((FrameLayout) rootView, homeFeedLoginContent,
          homeFeedNoLoginContent);
    }
    // getResourceName uses the root's Resources, and the message appends that full resource name
    // to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
