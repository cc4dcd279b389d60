/*
 * Wraps goart_layout_float_tool_view, a ConstraintLayout-rooted layout, and binds four required
 * children: an ImageView, a ThumbCenterVerticalSeekBar, a TextView and a LinearLayout. inflate
 * creates the root without attaching it, attaches it manually when asked, and passes it to bind.
 * bind resolves the ids in field order and throws a NullPointerException carrying the resource
 * name of the first missing one, so a returned binding never holds a null view.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar;

public final class GoartLayoutFloatToolViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fxEffectFavorite;

  @NonNull
  public final ThumbCenterVerticalSeekBar goartSeekbar;

  @NonNull
  public final TextView progressTextview;

  @NonNull
  public final LinearLayout seekbarLayout;

  private GoartLayoutFloatToolViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fxEffectFavorite, @NonNull ThumbCenterVerticalSeekBar goartSeekbar,
      @NonNull TextView progressTextview, @NonNull LinearLayout seekbarLayout) {
    this.rootView = rootView;
    this.fxEffectFavorite = fxEffectFavorite;
    this.goartSeekbar = goartSeekbar;
    this.progressTextview = progressTextview;
    this.seekbarLayout = seekbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoartLayoutFloatToolViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoartLayoutFloatToolViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the root itself is returned. The optional addView below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.goart_layout_float_tool_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoartLayoutFloatToolViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path below can name whichever lookup failed.
    int id;
    missingId: {
      id = R.id.fx_effect_favorite;
      ImageView fxEffectFavorite = ViewBindings.findChildViewById(rootView, id);
      if (fxEffectFavorite == null) {
        break missingId;
      }

      id = R.id.goart_seekbar;
      // The assignment's declared type is checked at runtime, so a view with this id but another
      // class raises ClassCastException rather than returning null.
      ThumbCenterVerticalSeekBar goartSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (goartSeekbar == null) {
        break missingId;
      }

      id = R.id.progress_textview;
      TextView progressTextview = ViewBindings.findChildViewById(rootView, id);
      if (progressTextview == null) {
        break missingId;
      }

      id = R.id.seekbar_layout;
      LinearLayout seekbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLayout == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new GoartLayoutFloatToolViewBinding((ConstraintLayout) rootView, fxEffectFavorite,
          goartSeekbar, progressTextview, seekbarLayout);
    }
    // Example: if only seekbar_layout is absent, the first three lookups succeed, id holds
    // R.id.seekbar_layout, and the message ends in :id/seekbar_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
