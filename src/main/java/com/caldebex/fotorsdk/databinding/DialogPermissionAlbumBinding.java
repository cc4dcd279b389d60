/*
 * Exposes the views of the dialog_permission_album layout as typed fields: an album image, a close
 * image, an open button and an album text, under a LinearLayout root. inflate builds the tree and
 * passes it to bind. bind looks up each child by id and returns a binding only if all four exist;
 * otherwise it throws naming the first missing one.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class DialogPermissionAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FotorTextView openBtn;

  @NonNull
  public final TextView tvAlbum;

  /**
   * Private, so bind is the only way to obtain an instance, and it passes only non-null views.
   */
  private DialogPermissionAlbumBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAlbum,
      @NonNull ImageView ivClose, @NonNull FotorTextView openBtn, @NonNull TextView tvAlbum) {
    this.rootView = rootView;
    this.ivAlbum = ivAlbum;
    this.ivClose = ivClose;
    this.openBtn = openBtn;
    this.tvAlbum = tvAlbum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; manual attaching below keeps bind working on the layout's own
    // root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_permission_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the failed view; if
    // iv_album and iv_close exist but openBtn does not, the message names openBtn and tv_album is
    // not searched.
    missingId: {
      id = R.id.iv_album;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.openBtn;
      FotorTextView openBtn = ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      // Each assignment casts to the variable's type, and here the root must also be a
      // LinearLayout, or a ClassCastException follows.
      return new DialogPermissionAlbumBinding((LinearLayout) rootView, ivAlbum, ivClose, openBtn,
          tvAlbum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
