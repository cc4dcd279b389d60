/*
 * Wraps an inflated layout whose root is a CardView and keeps direct references to four TextViews
 * inside it, so callers reach them without repeated lookups. Both inflate overloads build the view
 * tree and hand it to bind. bind is the one place where children are found and checked, and it can
 * also wrap a tree inflated elsewhere. It stops at the first missing child and throws a
 * NullPointerException that carries that child's resource name.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;

public final class DialogProPlusTipsViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView clickcontent;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView title;

  private DialogProPlusTipsViewBinding(@NonNull CardView rootView, @NonNull TextView clickcontent,
      @NonNull TextView content, @NonNull TextView okButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.clickcontent = clickcontent;
    this.content = content;
    this.okButton = okButton;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProPlusTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProPlusTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs, while a
    // non-null parent still supplies layout parameters; the view is added to the parent
    // afterwards.
    View root = inflater.inflate(R.layout.dialog_pro_plus_tips_view, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProPlusTipsViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clickcontent;
      // findChildViewById is generic, so the TextView type is enforced by a cast at this
      // assignment; a view with this id but another type throws ClassCastException instead of
      // being reported missing.
      TextView clickcontent = ViewBindings.findChildViewById(rootView, id);
      if (clickcontent == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.okButton;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root that is not a CardView
      // throws ClassCastException rather than the missing-view exception.
      return new DialogProPlusTipsViewBinding((CardView) rootView, clickcontent, content, okButton,
          title);
    }
    // id still holds the lookup that failed; e.g. if content is absent, id is R.id.content and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
