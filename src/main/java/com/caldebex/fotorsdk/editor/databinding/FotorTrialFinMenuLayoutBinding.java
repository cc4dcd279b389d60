/*
 * Binds the trial finish menu: a LinearLayout root holding favorite, save and share text buttons.
 * inflate hands the tree to bind. bind resolves the three buttons in that order and either returns
 * the holder or throws naming the first missing id.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextButton;

public final class FotorTrialFinMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextButton finMenuFavoriteBtn;

  @NonNull
  public final FotorTextButton finMenuSaveBtn;

  @NonNull
  public final FotorTextButton finMenuShareBtn;

  private FotorTrialFinMenuLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextButton finMenuFavoriteBtn, @NonNull FotorTextButton finMenuSaveBtn,
      @NonNull FotorTextButton finMenuShareBtn) {
    this.rootView = rootView;
    this.finMenuFavoriteBtn = finMenuFavoriteBtn;
    this.finMenuSaveBtn = finMenuSaveBtn;
    this.finMenuShareBtn = finMenuShareBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorTrialFinMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorTrialFinMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams and inflation is detached, so passing true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fotor_trial_fin_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorTrialFinMenuLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // If only the share button is missing, the first two lookups pass and id becomes
    // fin_menu_share_btn. The break then skips the return, and the message names that id.
    missingId: {
      id = R.id.fin_menu_favorite_btn;
      FotorTextButton finMenuFavoriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (finMenuFavoriteBtn == null) {
        break missingId;
      }

      id = R.id.fin_menu_save_btn;
      FotorTextButton finMenuSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (finMenuSaveBtn == null) {
        break missingId;
      }

      id = R.id.fin_menu_share_btn;
      FotorTextButton finMenuShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (finMenuShareBtn == null) {
        break missingId;
      }

      // Reached only when all three buttons exist; the cast requires a LinearLayout root.
      return new FotorTrialFinMenuLayoutBinding((LinearLayout) rootView, finMenuFavoriteBtn,
          finMenuSaveBtn, finMenuShareBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
