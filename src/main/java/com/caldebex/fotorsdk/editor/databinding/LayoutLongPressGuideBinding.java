/*
 * Binds the long-press guide layout, which holds an image, two text views and a divider inside a
 * FrameLayout root. The inflate overloads create the tree and pass it to bind. bind checks four
 * children in order: div, know, left_icon, text. Only if all four are found does it return a
 * binding, so a caller gets either every field set or an exception naming the first absent id.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class LayoutLongPressGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a plain View, so the layout may use any view class for this id without breaking
   * the binding.
   */
  @NonNull
  public final View div;

  /**
   * know and text are both TextViews; they are separate children found under different ids.
   */
  @NonNull
  public final TextView know;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView text;

  private LayoutLongPressGuideBinding(@NonNull FrameLayout rootView, @NonNull View div,
      @NonNull TextView know, @NonNull ImageView leftIcon, @NonNull TextView text) {
    this.rootView = rootView;
    this.div = div;
    this.know = know;
    this.leftIcon = leftIcon;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLongPressGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element are not applied until the caller
    // adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLongPressGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's own FrameLayout root, which bind
    // expects.
    View root = inflater.inflate(R.layout.layout_long_press_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLongPressGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.div;
      // Being typed View, this lookup fails only if the id is absent, never because of the view's
      // class.
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }

      id = R.id.know;
      TextView know = ViewBindings.findChildViewById(rootView, id);
      if (know == null) {
        break missingId;
      }

      // The id left_icon becomes the field leftIcon; only the name changes, not the view.
      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // If the layout's root is not a FrameLayout, this cast throws ClassCastException instead of
      // the missing-view message.
      return new LayoutLongPressGuideBinding((FrameLayout) rootView, div, know, leftIcon, text);
    }
    // id holds the value set just before the failed lookup; with div absent, for instance, the
    // message ends in id/div.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
