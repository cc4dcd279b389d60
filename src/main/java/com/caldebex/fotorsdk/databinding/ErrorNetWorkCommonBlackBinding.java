/*
 * Binds the views of the error_net_work_common_black layout, whose LinearLayout root holds a
 * Button, an ImageView and a TextView. Both inflate methods end in bind, and a caller with a root
 * inflated elsewhere can call bind directly. bind looks up the three children in a fixed order. It
 * builds the instance only when all three are found, and otherwise throws naming the first id it
 * could not find. The fields are final, so a binding keeps pointing at the views found when bind
 * ran.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;

public final class ErrorNetWorkCommonBlackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button noFollowDiscover;

  @NonNull
  public final ImageView noFollowImage;

  @NonNull
  public final TextView textErr;

  private ErrorNetWorkCommonBlackBinding(@NonNull LinearLayout rootView,
      @NonNull Button noFollowDiscover, @NonNull ImageView noFollowImage,
      @NonNull TextView textErr) {
    this.rootView = rootView;
    this.noFollowDiscover = noFollowDiscover;
    this.noFollowImage = noFollowImage;
    this.textErr = textErr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorNetWorkCommonBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorNetWorkCommonBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when asked to attach. The parent here only supplies
    // layout params for the root, and the explicit addView below does the attaching. The value
    // returned is the layout root itself, not the parent.
    View root = inflater.inflate(R.layout.error_net_work_common_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorNetWorkCommonBlackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_follow_discover;
      Button noFollowDiscover = ViewBindings.findChildViewById(rootView, id);
      if (noFollowDiscover == null) {
        break missingId;
      }

      id = R.id.no_follow_image;
      ImageView noFollowImage = ViewBindings.findChildViewById(rootView, id);
      if (noFollowImage == null) {
        break missingId;
      }

      id = R.id.text_err;
      TextView textErr = ViewBindings.findChildViewById(rootView, id);
      if (textErr == null) {
        break missingId;
      }

      return new ErrorNetWorkCommonBlackBinding((LinearLayout) rootView, noFollowDiscover,
          noFollowImage, textErr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
