/*
 * Binds the item_guide_video layout, a ConstraintLayout root, to a title text, a description text,
 * the tv_next text and a FixedTextureVideoView. The inflate overloads and bind share one path.
 * inflate builds the tree detached and optionally adds it to the parent. bind then looks up
 * tv_desc, tv_next, tv_title and view_video in that order. Any one missing stops the lookups and
 * raises a NullPointerException carrying that view's resource name; otherwise the fields are set
 * once and never change.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FixedTextureVideoView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

@SuppressWarnings({"unused", "UnsafeReturn"})
public final class ItemGuideVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final FotorTextView tvNext;

  @NonNull
  public final TextView tvTitle;

  // Held as FixedTextureVideoView, so the layout must declare that class or a subclass for
  // view_video; anything else fails at the assignment in bind.
  @NonNull
  public final FixedTextureVideoView viewVideo;

  // Only stores views that bind has already checked; nothing here can fail.
  private ItemGuideVideoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDesc,
      @NonNull FotorTextView tvNext, @NonNull TextView tvTitle,
      @NonNull FixedTextureVideoView viewVideo) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
    this.viewVideo = viewVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is left to addView so
    // that the inflater returns the root itself.
    View root = inflater.inflate(R.layout.item_guide_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideVideoBinding bind(@NonNull View rootView) {
    // Set to each ID just before its lookup, so the failure path can name exactly the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_next;
      FotorTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_video;
      FixedTextureVideoView viewVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewVideo == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new ItemGuideVideoBinding((ConstraintLayout) rootView, tvDesc, tvNext, tvTitle,
          viewVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
