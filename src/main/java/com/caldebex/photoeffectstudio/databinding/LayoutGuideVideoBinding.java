/*
 * Gives typed access to a layout whose root is a CardView holding a PlayerView with the id
 * viewPlayer. inflate builds R.layout.layout_guide_video and passes its root to bind, which
 * returns a binding only when viewPlayer is found and otherwise throws NullPointerException naming
 * that id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class LayoutGuideVideoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The only child view that bind requires; a binding cannot exist without it.
   */
  @NonNull
  public final PlayerView viewPlayer;

  private LayoutGuideVideoBinding(@NonNull CardView rootView, @NonNull PlayerView viewPlayer) {
    this.rootView = rootView;
    this.viewPlayer = viewPlayer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the CardView itself for bind; attaching, if
    // requested, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guide_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideVideoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.viewPlayer;
      PlayerView viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      // Casts the root without a check, so a root that is not a CardView throws ClassCastException
      // here.
      return new LayoutGuideVideoBinding((CardView) rootView, viewPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
