/*
 * Binds the feed social-message item layout, whose root is a LinearLayout holding one
 * FotorTextView. The two inflate overloads both end in bind, which looks up the text view and
 * fails with the missing ID if it is absent.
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

public final class FeedItemSocialMsgLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextView socialMsgView;

  private FeedItemSocialMsgLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextView socialMsgView) {
    this.rootView = rootView;
    this.socialMsgView = socialMsgView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemSocialMsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemSocialMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, and any attaching is done by hand afterwards. The
    // parent, when given, only supplies layout params here. If attachToParent is true and parent
    // is null, the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.feed_item_social_msg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemSocialMsgLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.social_msg_view;
      FotorTextView socialMsgView = ViewBindings.findChildViewById(rootView, id);
      // A missing child leaves the block with id still set, so the code after the block can name
      // the view that was not found.
      if (socialMsgView == null) {
        break missingId;
      }

      return new FeedItemSocialMsgLayoutBinding((LinearLayout) rootView, socialMsgView);
    }
    // getResources().getResourceName turns the numeric id into its full resource name for the
    // error message, in the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
