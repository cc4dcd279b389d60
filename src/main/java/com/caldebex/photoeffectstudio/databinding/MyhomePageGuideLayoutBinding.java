/*
 * Gives typed access to layout myhome_page_guide_layout: a tab button view and a description text
 * view under a LinearLayout root, with myhomePageGuideContent bound to that same root. inflate
 * creates the tree and passes the root to bind. bind finds the two children by id and throws
 * naming the first one it cannot find.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class MyhomePageGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View myHomepageTabBtn;

  @NonNull
  public final LinearLayout myhomePageGuideContent;

  @NonNull
  public final FotorTextView myhomePageGuideDes;

  private MyhomePageGuideLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View myHomepageTabBtn, @NonNull LinearLayout myhomePageGuideContent,
      @NonNull FotorTextView myhomePageGuideDes) {
    this.rootView = rootView;
    this.myHomepageTabBtn = myHomepageTabBtn;
    this.myhomePageGuideContent = myhomePageGuideContent;
    this.myhomePageGuideDes = myhomePageGuideDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyhomePageGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyhomePageGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind casts. The parent
    // only provides layout params until it is added below.
    View root = inflater.inflate(R.layout.myhome_page_guide_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyhomePageGuideLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.my_homepage_tab_btn;
      // The tab button is typed as a plain View, so any view class under my_homepage_tab_btn is
      // accepted.
      View myHomepageTabBtn = ViewBindings.findChildViewById(rootView, id);
      if (myHomepageTabBtn == null) {
        break missingId;
      }

      // The content field is the root itself, so it is taken by a cast. findChildViewById looks
      // only below the root and would not return it. This step sets no id because it cannot fail
      // as missing.
      LinearLayout myhomePageGuideContent = (LinearLayout) rootView;

      id = R.id.myhome_page_guide_des;
      FotorTextView myhomePageGuideDes = ViewBindings.findChildViewById(rootView, id);
      if (myhomePageGuideDes == null) {
        break missingId;
      }

      return new MyhomePageGuideLayoutBinding((LinearLayout) rootView, myHomepageTabBtn,
          myhomePageGuideContent, myhomePageGuideDes);
    }
    // Either my_homepage_tab_btn or myhome_page_guide_des is reported, whichever fails first. The
    // tab button is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
