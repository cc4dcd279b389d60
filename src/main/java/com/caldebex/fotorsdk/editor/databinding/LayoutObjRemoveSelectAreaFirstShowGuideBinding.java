/*
 * Binds the first-show guide for selecting an area in object removal, with a text, an arrow image
 * and a dismiss text inside a LinearLayout. The inflate overloads build the tree and pass it to
 * bind. bind finds three children by id and takes the fourth field, llGuide, from the root itself.
 * As a result, rootView and llGuide are the same object. A missing child stops binding with a
 * NullPointerException naming the absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class LayoutObjRemoveSelectAreaFirstShowGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final ImageView ivGuideArrow;

  /**
   * The same object as rootView, exposed under its own name; it is set from the root in bind, not
   * found by a lookup.
   */
  @NonNull
  public final LinearLayout llGuide;

  @NonNull
  public final FotorTextView tvGotIt;

  /**
   * The same view is passed as both rootView and llGuide.
   */
  private LayoutObjRemoveSelectAreaFirstShowGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView guideText, @NonNull ImageView ivGuideArrow, @NonNull LinearLayout llGuide,
      @NonNull FotorTextView tvGotIt) {
    this.rootView = rootView;
    this.guideText = guideText;
    this.ivGuideArrow = ivGuideArrow;
    this.llGuide = llGuide;
    this.tvGotIt = tvGotIt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutObjRemoveSelectAreaFirstShowGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root detached, so the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutObjRemoveSelectAreaFirstShowGuideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's LinearLayout root, which bind needs
    // for its casts.
    View root = inflater.inflate(R.layout.layout_obj_remove_select_area_first_show_guide, parent, false);
    // parent must be non-null when this flag is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutObjRemoveSelectAreaFirstShowGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // The text is checked first, then the arrow, then the dismiss text; this order decides which
      // id is reported when several are absent.
      id = R.id.guideText;
      TextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.ivGuideArrow;
      ImageView ivGuideArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideArrow == null) {
        break missingId;
      }

      // The root view itself is the guide container.
      LinearLayout llGuide = (LinearLayout) rootView;

      // tv_got_it is bound here as a FotorTextView, so a plain TextView under this id in this
      // layout would throw ClassCastException.
      id = R.id.tv_got_it;
      FotorTextView tvGotIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGotIt == null) {
        break missingId;
      }

      // Both casts are of the same root; a root that is not a LinearLayout fails at the earlier
      // llGuide cast before this point is reached.
      return new LayoutObjRemoveSelectAreaFirstShowGuideBinding((LinearLayout) rootView, guideText,
          ivGuideArrow, llGuide, tvGotIt);
    }
    // id never holds llGuide's id because that field needs no lookup, so only the three looked-up
    // ids can appear in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
