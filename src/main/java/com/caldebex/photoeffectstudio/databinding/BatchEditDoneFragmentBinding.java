/*
 * Binds the batch edit done layout, a LinearLayout root, to typed fields for its two message texts
 * and its negative and positive buttons. The inflate overloads build the view tree and hand it to
 * bind. bind looks up each child by ID and calls the private constructor only when all four are
 * found, so the public fields are never null. Any missing view ends the lookup with a
 * NullPointerException that names it.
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

import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class BatchEditDoneFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextView message1;

  @NonNull
  public final FotorTextView message2;

  @NonNull
  public final FotorTextButton negativeBtn;

  @NonNull
  public final FotorTextButton positiveBtn;

  private BatchEditDoneFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextView message1, @NonNull FotorTextView message2,
      @NonNull FotorTextButton negativeBtn, @NonNull FotorTextButton positiveBtn) {
    this.rootView = rootView;
    this.message1 = message1;
    this.message2 = message2;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchEditDoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached from any parent; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatchEditDoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation itself; the attachToParent branch adds it
    // afterward, which needs a non-null parent.
    View root = inflater.inflate(R.layout.batch_edit_done_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatchEditDoneFragmentBinding bind(@NonNull View rootView) {
    // The four lookups run in declaration order, and id is updated before each one. A break
    // therefore leaves id at the first absent view; for example, if message2 is missing,
    // negative_btn and positive_btn are never searched.
    int id;
    missingId: {
      id = R.id.message1;
      FotorTextView message1 = ViewBindings.findChildViewById(rootView, id);
      if (message1 == null) {
        break missingId;
      }

      id = R.id.message2;
      FotorTextView message2 = ViewBindings.findChildViewById(rootView, id);
      if (message2 == null) {
        break missingId;
      }

      id = R.id.negative_btn;
      FotorTextButton negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      FotorTextButton positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast needs the inflated root to be a
      // LinearLayout.
      return new BatchEditDoneFragmentBinding((LinearLayout) rootView, message1, message2,
          negativeBtn, positiveBtn);
    }
    // Resolves the ID kept at the break into its resource name, so the message reads the layout's
    // ID rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
