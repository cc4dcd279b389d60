/*
 * Inflates a layout rooted in a LinearLayout and keeps typed references to three descendants: an
 * ImageView, a FotorEditText and an AppCompat Toolbar. Both inflate overloads inflate detached,
 * optionally add the root to a parent, and delegate to bind. bind checks the three ids in order
 * and throws for the first one that is absent.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorEditText;
import com.caldebex.photoeffectstudio.R;

public final class ApplyPictureStatusClosingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView applyClosingPic;

  @NonNull
  public final FotorEditText applyClosingText;

  /**
   * This is the androidx.appcompat Toolbar, so a framework android.widget.Toolbar under the same
   * id would fail the cast in bind rather than be reported missing.
   */
  @NonNull
  public final Toolbar applyClosingToolbar;

  private ApplyPictureStatusClosingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView applyClosingPic, @NonNull FotorEditText applyClosingText,
      @NonNull Toolbar applyClosingToolbar) {
    this.rootView = rootView;
    this.applyClosingPic = applyClosingPic;
    this.applyClosingText = applyClosingText;
    this.applyClosingToolbar = applyClosingToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplyPictureStatusClosingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyPictureStatusClosingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToParent true adds the root afterwards and
    // needs a non-null parent, and the add happens before bind can throw.
    View root = inflater.inflate(R.layout.apply_picture_status_closing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyPictureStatusClosingLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.apply_closing_pic;
      ImageView applyClosingPic = ViewBindings.findChildViewById(rootView, id);
      if (applyClosingPic == null) {
        break missingId;
      }

      id = R.id.apply_closing_text;
      FotorEditText applyClosingText = ViewBindings.findChildViewById(rootView, id);
      // Example: if apply_closing_text is absent, the image lookup has already succeeded but id
      // now holds apply_closing_text, so that is the name in the message.
      if (applyClosingText == null) {
        break missingId;
      }

      id = R.id.apply_closing_toolbar;
      Toolbar applyClosingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (applyClosingToolbar == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; otherwise ClassCastException is thrown here after
      // all three lookups passed.
      return new ApplyPictureStatusClosingLayoutBinding((LinearLayout) rootView, applyClosingPic,
          applyClosingText, applyClosingToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
