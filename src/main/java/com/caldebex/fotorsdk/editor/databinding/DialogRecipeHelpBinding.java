/*
 * Binds the dialog_recipe_help layout, rooted at a CardView, to a close Button and a media3
 * PlayerView. inflate builds the tree and passes its root to bind, which finds both children by ID
 * and throws with the first one it cannot find.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class DialogRecipeHelpBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final PlayerView viewPlayer;

  private DialogRecipeHelpBinding(@NonNull CardView rootView, @NonNull Button close,
      @NonNull PlayerView viewPlayer) {
    this.rootView = rootView;
    this.close = close;
    this.viewPlayer = viewPlayer;
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecipeHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecipeHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. With attachToParent true the view is added to
    // parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_recipe_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecipeHelpBinding bind(@NonNull View rootView) {
    int id;
    // close is looked up before viewPlayer. If close is missing, the break fires at once and the
    // message names close even when viewPlayer is also absent.
    missingId: {
      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.viewPlayer;
      PlayerView viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      return new DialogRecipeHelpBinding((CardView) rootView, close, viewPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
