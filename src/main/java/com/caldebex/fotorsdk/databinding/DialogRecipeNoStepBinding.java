/*
 * Holds typed references to the dialog_recipe_no_step layout: a LinearLayout root with a close
 * image, title and content texts, and the nagetivebutton and postivebutton text views. inflate
 * builds the tree and passes it to bind. bind finds the five children in a fixed order and fails
 * on the first absent one, so every field of a returned binding is set.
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

public final class DialogRecipeNoStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView nagetivebutton;

  @NonNull
  public final TextView postivebutton;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this constructor, after each argument has passed its null check.
   */
  private DialogRecipeNoStepBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull TextView content, @NonNull TextView nagetivebutton, @NonNull TextView postivebutton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.content = content;
    this.nagetivebutton = nagetivebutton;
    this.postivebutton = postivebutton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecipeNoStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached. With no parent, the root gets no parent-derived layout params until
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecipeNoStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. Attachment is done by hand below, which
    // needs parent to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_recipe_no_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecipeNoStepBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.nagetivebutton;
      TextView nagetivebutton = ViewBindings.findChildViewById(rootView, id);
      if (nagetivebutton == null) {
        break missingId;
      }

      id = R.id.postivebutton;
      TextView postivebutton = ViewBindings.findChildViewById(rootView, id);
      if (postivebutton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting to LinearLayout means a layout whose root is another class throws
      // ClassCastException here.
      return new DialogRecipeNoStepBinding((LinearLayout) rootView, closeBtn, content,
          nagetivebutton, postivebutton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the id of the first lookup that returned null. For example, if content is
    // missing, closeBtn was found and the remaining three views are not searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
