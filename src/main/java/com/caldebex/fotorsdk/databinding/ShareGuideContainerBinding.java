/*
 * Inflates the share guide overlay and binds its four children: a guide container, a text view, a
 * frame around the description and a confirm text button, all under a ConstraintLayout root. Both
 * inflate overloads defer to bind. bind resolves the ids in order and throws a
 * NullPointerException naming the first absent one.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class ShareGuideContainerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the incoming view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aitoolsGuide;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final FrameLayout textDesLayout;

  @NonNull
  public final FotorTextView tvGotIt;

  private ShareGuideContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout aitoolsGuide, @NonNull TextView guideText,
      @NonNull FrameLayout textDesLayout, @NonNull FotorTextView tvGotIt) {
    this.rootView = rootView;
    this.aitoolsGuide = aitoolsGuide;
    this.guideText = guideText;
    this.textDesLayout = textDesLayout;
    this.tvGotIt = tvGotIt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareGuideContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareGuideContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the next lines decide attachment; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.share_guide_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareGuideContainerBinding bind(@NonNull View rootView) {
    // Set before every lookup so the error path can name the id that failed.
    int id;
    missingId: {
      id = R.id.aitoolsGuide;
      LinearLayout aitoolsGuide = ViewBindings.findChildViewById(rootView, id);
      if (aitoolsGuide == null) {
        break missingId;
      }

      id = R.id.guideText;
      TextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.text_des_layout;
      FrameLayout textDesLayout = ViewBindings.findChildViewById(rootView, id);
      if (textDesLayout == null) {
        break missingId;
      }

      id = R.id.tv_got_it;
      FotorTextView tvGotIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGotIt == null) {
        break missingId;
      }

      // All four children were found; a root other than a ConstraintLayout would still fail this
      // cast.
      return new ShareGuideContainerBinding((ConstraintLayout) rootView, aitoolsGuide, guideText,
          textDesLayout, tvGotIt);
    }
    // For example, if guideText and tvGotIt are both absent, the message names guideText, because
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
