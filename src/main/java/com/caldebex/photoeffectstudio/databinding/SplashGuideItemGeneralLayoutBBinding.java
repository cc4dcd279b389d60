/*
 * Collects the views of splash_guide_item_general_layout_b. bind finds seven children of the root
 * ConstraintLayout: two spacer Views, des, nextBtn, subTitle, title and videoView. It also exposes
 * the root through the public rootview field. inflate creates the layout and hands its root to
 * bind. If any child is missing, bind throws a NullPointerException carrying that child's resource
 * name, and no binding is built.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FixedTextureVideoView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class SplashGuideItemGeneralLayoutBBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final FotorTextView des;

  @NonNull
  public final AppCompatButton nextBtn;

  @NonNull
  public final ConstraintLayout rootview;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topSpace;

  @NonNull
  public final FixedTextureVideoView videoView;

  private SplashGuideItemGeneralLayoutBBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpace, @NonNull FotorTextView des, @NonNull AppCompatButton nextBtn,
      @NonNull ConstraintLayout rootview, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull View topSpace, @NonNull FixedTextureVideoView videoView) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.des = des;
    this.nextBtn = nextBtn;
    this.rootview = rootview;
    this.subTitle = subTitle;
    this.title = title;
    this.topSpace = topSpace;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashGuideItemGeneralLayoutBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashGuideItemGeneralLayoutBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the call returns its root. addView attaches it
    // afterwards when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.splash_guide_item_general_layout_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashGuideItemGeneralLayoutBBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.des;
      FotorTextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.next_btn;
      AppCompatButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // findChildViewById never matches the root itself, so rootview comes from casting the root
      // rather than from a lookup. A root of another type throws ClassCastException.
      ConstraintLayout rootview = (ConstraintLayout) rootView;

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // sub_title is checked before title. If both are missing, the exception therefore names
      // sub_title, and title is never looked up.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_space;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.video_view;
      FixedTextureVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new SplashGuideItemGeneralLayoutBBinding((ConstraintLayout) rootView, bottomSpace, des,
          nextBtn, rootview, subTitle, title, topSpace, videoView);
    }
    // id still holds the id of the lookup that broke out, so the message names exactly one missing
    // view: the first one in field order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
