/*
 * Binds the text feature input row: a RelativeLayout root holding a done button and a
 * TextFeatureEditText. inflate produces the tree, and bind finds the done button, then the edit
 * text, failing with the id of the first one absent.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.widget.TextFeatureEditText;
import com.caldebex.fotorsdk.widget.FotorImageButton;

public final class FotorTextFeatureInputLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FotorImageButton textInputDone;

  @NonNull
  public final TextFeatureEditText textInputEt;

  private FotorTextFeatureInputLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FotorImageButton textInputDone, @NonNull TextFeatureEditText textInputEt) {
    this.rootView = rootView;
    this.textInputDone = textInputDone;
    this.textInputEt = textInputEt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorTextFeatureInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorTextFeatureInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below attaches the view and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fotor_text_feature_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorTextFeatureInputLayoutBinding bind(@NonNull View rootView) {
    // id carries the most recent id searched, so after a break it names the missing view. For
    // example, it holds text_input_et when the done button exists but the edit text does not.
    int id;
    missingId: {
      id = R.id.text_input_done;
      FotorImageButton textInputDone = ViewBindings.findChildViewById(rootView, id);
      if (textInputDone == null) {
        break missingId;
      }

      id = R.id.text_input_et;
      TextFeatureEditText textInputEt = ViewBindings.findChildViewById(rootView, id);
      if (textInputEt == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; it is reached only after both
      // lookups succeed.
      return new FotorTextFeatureInputLayoutBinding((RelativeLayout) rootView, textInputDone,
          textInputEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
