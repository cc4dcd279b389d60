/*
 * Holds typed references to the views of the layout_experience_done layout: a LinearLayoutCompat
 * root with an icon and three TextViews. inflate creates the tree and passes it to bind, which
 * finds each child by id and throws with the id's resource name if any is missing.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class LayoutExperienceDoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView continueText;

  @NonNull
  public final TextView doneText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private LayoutExperienceDoneBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView continueText, @NonNull TextView doneText, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.continueText = continueText;
    this.doneText = doneText;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExperienceDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExperienceDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Adding the root separately keeps the
    // return value the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_experience_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExperienceDoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run in the order continue_text, done_text, icon, title. If both icon and title were
    // missing, id would be R.id.icon at the break, and only that name would appear in the message.
    missingId: {
      id = R.id.continue_text;
      TextView continueText = ViewBindings.findChildViewById(rootView, id);
      if (continueText == null) {
        break missingId;
      }

      id = R.id.done_text;
      TextView doneText = ViewBindings.findChildViewById(rootView, id);
      if (doneText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The title id is looked up only beneath this root, so other layouts that also use an id
      // named title do not interfere.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutExperienceDoneBinding((LinearLayoutCompat) rootView, continueText, doneText,
          icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
