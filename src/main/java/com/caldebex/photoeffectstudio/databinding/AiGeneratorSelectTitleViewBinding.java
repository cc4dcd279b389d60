/*
 * Binds the title and description text views of the AI generator select title layout to fields on
 * a LinearLayout root. inflate builds R.layout.ai_generator_select_title_view, and bind looks up
 * both IDs and returns a binding only when both exist.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class AiGeneratorSelectTitleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectDesc;

  @NonNull
  public final TextView selectTitle;

  private AiGeneratorSelectTitleViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectDesc, @NonNull TextView selectTitle) {
    this.rootView = rootView;
    this.selectDesc = selectDesc;
    this.selectTitle = selectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiGeneratorSelectTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent with attachToParent false still shapes the root's layout params without
   * adding it; attachToParent true makes the parent required.
   */
  @NonNull
  public static AiGeneratorSelectTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_generator_select_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiGeneratorSelectTitleViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // select_desc is checked before select_title, so when both are missing the exception names
      // select_desc.
      id = R.id.select_desc;
      TextView selectDesc = ViewBindings.findChildViewById(rootView, id);
      if (selectDesc == null) {
        break missingId;
      }

      id = R.id.select_title;
      TextView selectTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout follows both lookups, so a wrong root type surfaces only after
      // both IDs are found.
      return new AiGeneratorSelectTitleViewBinding((LinearLayout) rootView, selectDesc,
          selectTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
