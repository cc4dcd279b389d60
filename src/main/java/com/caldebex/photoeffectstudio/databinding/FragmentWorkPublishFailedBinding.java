/*
 * Binds the fragment_work_publish_failed layout, a LinearLayout root with three TextView
 * descendants, to final fields. inflate inflates the layout and calls bind. bind looks up
 * contentTv, doneBtn and titleTv in that order and throws a NullPointerException naming the first
 * absent id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class FragmentWorkPublishFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  /**
   * Typed as TextView. A view with this id of an unrelated type would throw ClassCastException in
   * bind.
   */
  @NonNull
  public final TextView doneBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * All three parameters are TextView, so only the argument order in bind decides which field gets
   * which view.
   */
  private FragmentWorkPublishFailedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTv, @NonNull TextView doneBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.doneBtn = doneBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkPublishFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkPublishFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root. attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_work_publish_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkPublishFailedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so missing views are reported
      // before a wrong root type.
      return new FragmentWorkPublishFailedBinding((LinearLayout) rootView, contentTv, doneBtn,
          titleTv);
    }
    // Example: if doneBtn is missing, contentTv was found, id holds R.id.doneBtn, titleTv is never
    // looked up, and the message names doneBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
