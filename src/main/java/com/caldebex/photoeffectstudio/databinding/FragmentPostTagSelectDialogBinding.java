/*
 * Binds the fragment_post_tag_select_dialog layout to six typed children. These are a
 * FotorTextView title, a TextView description, two ImageViews, one of them a RoundedImageView, and
 * two TextViews named tvCancel and tvJoin. inflate creates the tree and hands it to bind. bind
 * looks up each child in order and builds the binding only if all are present. Otherwise it throws
 * naming the first missing id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentPostTagSelectDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView iconTips;

  /**
   * Typed as RoundedImageView, so a plain ImageView under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final FotorTextView title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvJoin;

  /**
   * Private; only bind calls it, after confirming all six children exist.
   */
  private FragmentPostTagSelectDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView desc, @NonNull ImageView iconTips, @NonNull RoundedImageView image,
      @NonNull FotorTextView title, @NonNull TextView tvCancel, @NonNull TextView tvJoin) {
    this.rootView = rootView;
    this.desc = desc;
    this.iconTips = iconTips;
    this.image = image;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvJoin = tvJoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostTagSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is left for the
    // caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostTagSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below by addView, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_post_tag_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostTagSelectDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.desc;
      // Only descendants are searched; a root that is not a ViewGroup fails here, reporting desc.
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.iconTips;
      ImageView iconTips = ViewBindings.findChildViewById(rootView, id);
      if (iconTips == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      FotorTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Example: if tvJoin is absent, five lookups succeed, id holds R.id.tvJoin, and the message
      // carries that id's resource name.
      id = R.id.tvJoin;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here, after all children were found.
      return new FragmentPostTagSelectDialogBinding((ConstraintLayout) rootView, desc, iconTips,
          image, title, tvCancel, tvJoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
