/*
 * Binds the ai_generator_mode layout by inflating it straight into a parent the caller supplies,
 * so the binding's root is that parent rather than a view of its own. inflate adds the layout's
 * children to the parent and then calls bind on the parent. bind looks up four children by id and
 * either builds the holder or throws, naming the first id that is missing.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;

public final class AiGeneratorModeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final TextView tvMode1;

  @NonNull
  public final TextView tvMode2;

  @NonNull
  public final ImageView viewSelected;

  private AiGeneratorModeBinding(@NonNull View rootView, @NonNull ImageView ivNew,
      @NonNull TextView tvMode1, @NonNull TextView tvMode2, @NonNull ImageView viewSelected) {
    this.rootView = rootView;
    this.ivNew = ivNew;
    this.tvMode1 = tvMode1;
    this.tvMode2 = tvMode2;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AiGeneratorModeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because inflating into it is the only inflate path. A null parent is
    // rejected with a NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ai_generator_mode, parent);
    // Lookups run over all of the parent's children, so a view already in the parent with one of
    // these ids can be bound in place of the new one.
    return bind(parent);
  }

  @NonNull
  public static AiGeneratorModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivNew;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.tvMode1;
      TextView tvMode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMode1 == null) {
        break missingId;
      }

      id = R.id.tvMode2;
      TextView tvMode2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMode2 == null) {
        break missingId;
      }

      id = R.id.viewSelected;
      ImageView viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      return new AiGeneratorModeBinding(rootView, ivNew, tvMode1, tvMode2, viewSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
