/*
 * Gives typed access to the dialog_simple_subscribe_guide layout. Under a ConstraintLayout root
 * sit a RoundConstraintLayout panel, a FrameLayout, a Media3 PlayerView, a close image, and title,
 * content and go text views. inflate builds the tree and bind resolves the seven children in a
 * fixed order, throwing on the first absent one, so a returned binding never holds a null field.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.RoundConstraintLayout;

public final class DialogSimpleSubscribeGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout clGuidePanel;

  @NonNull
  public final FrameLayout flPlayer;

  @NonNull
  public final ImageView ivGuideClose;

  @NonNull
  public final TextView tvGuideContent;

  @NonNull
  public final TextView tvGuideGo;

  @NonNull
  public final TextView tvGuideTitle;

  /**
   * The androidx.media3 PlayerView found by id. This binding only stores the reference and
   * attaches no player to it.
   */
  @NonNull
  public final PlayerView viewPlayer;

  /**
   * Private. bind is the only caller and has checked each argument for null.
   */
  private DialogSimpleSubscribeGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout clGuidePanel, @NonNull FrameLayout flPlayer,
      @NonNull ImageView ivGuideClose, @NonNull TextView tvGuideContent,
      @NonNull TextView tvGuideGo, @NonNull TextView tvGuideTitle, @NonNull PlayerView viewPlayer) {
    this.rootView = rootView;
    this.clGuidePanel = clGuidePanel;
    this.flPlayer = flPlayer;
    this.ivGuideClose = ivGuideClose;
    this.tvGuideContent = tvGuideContent;
    this.tvGuideGo = tvGuideGo;
    this.tvGuideTitle = tvGuideTitle;
    this.viewPlayer = viewPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleSubscribeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleSubscribeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the root itself. A given parent only
    // supplies layout params, and attaching happens below by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_simple_subscribe_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleSubscribeGuideBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cl_guide_panel;
      RoundConstraintLayout clGuidePanel = ViewBindings.findChildViewById(rootView, id);
      if (clGuidePanel == null) {
        break missingId;
      }

      // These ids mix camelCase (flPlayer, viewPlayer) with snake_case. Each constant must match
      // the layout's id exactly, or the lookup returns null and bind throws.
      id = R.id.flPlayer;
      FrameLayout flPlayer = ViewBindings.findChildViewById(rootView, id);
      if (flPlayer == null) {
        break missingId;
      }

      id = R.id.iv_guide_close;
      ImageView ivGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideClose == null) {
        break missingId;
      }

      id = R.id.tv_guide_content;
      TextView tvGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideContent == null) {
        break missingId;
      }

      id = R.id.tv_guide_go;
      TextView tvGuideGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideGo == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      id = R.id.viewPlayer;
      // A view under viewPlayer that is not a PlayerView causes ClassCastException at this
      // assignment rather than the missing-view error.
      PlayerView viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new DialogSimpleSubscribeGuideBinding((ConstraintLayout) rootView, clGuidePanel,
          flPlayer, ivGuideClose, tvGuideContent, tvGuideGo, tvGuideTitle, viewPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tv_guide_go is missing, the message names that id, and tv_guide_title and
    // viewPlayer are not looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
