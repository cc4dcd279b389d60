/*
 * Gives typed access to the views of the publish layout under a ConstraintLayout root: a checkbox,
 * an image, a text input, an error icon and error text, submit and terms text views, and an
 * included toolbar. bind checks eight child IDs in a fixed order and builds the instance only if
 * all are found. inflate inflates R.layout.activity_work_publish and delegates to bind.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ActivityWorkPublishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditText inputView;

  @NonNull
  public final ImageView ivTvErr;

  /**
   * Same object as rootView: bind does not look this ID up but reuses the root itself, so changes
   * made through rootContent are changes to the view returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView teTerms;

  @NonNull
  public final AigcToolbarBinding toolBar;

  @NonNull
  public final TextView tvError;

  private ActivityWorkPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ImageView imageView, @NonNull EditText inputView,
      @NonNull ImageView ivTvErr, @NonNull ConstraintLayout rootContent,
      @NonNull TextView submitBtn, @NonNull TextView teTerms, @NonNull AigcToolbarBinding toolBar,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.inputView = inputView;
    this.ivTvErr = ivTvErr;
    this.rootContent = rootContent;
    this.submitBtn = submitBtn;
    this.teTerms = teTerms;
    this.toolBar = toolBar;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot false to the inflater and adds the root by hand, so the returned view is
   * the layout root and not the parent; attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityWorkPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_work_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkPublishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.inputView;
      EditText inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.ivTvErr;
      ImageView ivTvErr = ViewBindings.findChildViewById(rootView, id);
      if (ivTvErr == null) {
        break missingId;
      }

      // rootContent needs no lookup and no null check: it is the root view cast to
      // ConstraintLayout, and the cast throws ClassCastException if the root has another type.
      ConstraintLayout rootContent = (ConstraintLayout) rootView;

      id = R.id.submitBtn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.teTerms;
      TextView teTerms = ViewBindings.findChildViewById(rootView, id);
      if (teTerms == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The included toolbar is wrapped in its own binding right after its lookup, before tvError
      // is checked, so a missing tvError is reported only after the toolbar wrap has run.
      AigcToolbarBinding binding_toolBar = AigcToolbarBinding.bind(toolBar);

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // rootContent is passed twice, once as the private root behind getRoot() and once as the
      // public rootContent field.
      return new ActivityWorkPublishBinding(rootContent, checkBox, imageView, inputView, ivTvErr,
          rootContent, submitBtn, teTerms, binding_toolBar, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
