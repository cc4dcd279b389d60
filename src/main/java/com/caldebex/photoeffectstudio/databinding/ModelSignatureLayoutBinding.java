/*
 * Gives typed access to layout model_signature_layout, a LinearLayout root holding a single
 * SignBoardLayout found by id sign_board. inflate creates the tree, optionally adds it to a
 * parent, and passes the root to bind. bind either wraps the root and the board or throws naming
 * sign_board.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.picturemarket.portraiture_right.release_sign.gesturedrawboard.SignBoardLayout;
import com.caldebex.photoeffectstudio.R;

public final class ModelSignatureLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SignBoardLayout signBoard;

  private ModelSignatureLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SignBoardLayout signBoard) {
    this.rootView = rootView;
    this.signBoard = signBoard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSignatureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSignatureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attachToRoot is false so the inflater returns the
    // new root that bind expects.
    View root = inflater.inflate(R.layout.model_signature_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSignatureLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sign_board;
      // findChildViewById searches below the root, so sign_board may sit at any depth in the tree,
      // but the root's own id is not matched.
      SignBoardLayout signBoard = ViewBindings.findChildViewById(rootView, id);
      if (signBoard == null) {
        break missingId;
      }

      return new ModelSignatureLayoutBinding((LinearLayout) rootView, signBoard);
    }
    // Only sign_board can be missing here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
