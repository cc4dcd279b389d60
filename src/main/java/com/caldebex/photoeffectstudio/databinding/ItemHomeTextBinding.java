/*
 * Wraps the home text item layout, whose only child reference is the main text view. The inflate
 * overloads build the tree and pass it to bind. bind either returns a binding that holds the root
 * and that text view, or throws with the resource name of the missing id.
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

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ItemHomeTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextView itemMainText;

  private ItemHomeTextBinding(@NonNull LinearLayout rootView, @NonNull FotorTextView itemMainText) {
    this.rootView = rootView;
    this.itemMainText = itemMainText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root still takes layout params from parent. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_home_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // There is only one lookup, so reaching the throw below always means item_main_text was not
    // found.
    missingId: {
      id = R.id.item_main_text;
      FotorTextView itemMainText = ViewBindings.findChildViewById(rootView, id);
      if (itemMainText == null) {
        break missingId;
      }

      // The layout's root has to be a LinearLayout, or this cast throws ClassCastException.
      return new ItemHomeTextBinding((LinearLayout) rootView, itemMainText);
    }
    // Looks up the resource name of the failed id so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
