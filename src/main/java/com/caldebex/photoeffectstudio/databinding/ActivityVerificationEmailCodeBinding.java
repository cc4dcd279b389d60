/*
 * Gives typed access to the five views of the activity_verification_email_code layout under a
 * LinearLayout root. bind finds them by ID in field order and throws on the first missing one, so
 * a returned object never holds a null view. inflate is a convenience that inflates the layout and
 * then calls bind.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ActivityVerificationEmailCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView des;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView submitButton;

  private ActivityVerificationEmailCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countdownText, @NonNull TextView des, @NonNull EditText etCode,
      @NonNull TextView hint, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.countdownText = countdownText;
    this.des = des;
    this.etCode = etCode;
    this.hint = hint;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationEmailCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationEmailCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching is done explicitly below; with attachToParent
    // true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_verification_email_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationEmailCodeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, so when two views are missing only the earlier one is
    // named in the exception; for instance, countdown_text is reported ahead of et_code.
    missingId: {
      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; any other root type throws
      // ClassCastException even when all five views exist.
      return new ActivityVerificationEmailCodeBinding((LinearLayout) rootView, countdownText, des,
          etCode, hint, submitButton);
    }
    // Converts the failed ID into its resource name so the NullPointerException message identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
