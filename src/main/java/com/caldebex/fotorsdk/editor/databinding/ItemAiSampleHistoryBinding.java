/*
 * Binds the item_ai_sample_history layout, a LinearLayout root with one required TextView child.
 * bind casts the root, finds sample_title_view among its descendants, and throws a
 * NullPointerException naming that id if it is absent. The same root object fills both the private
 * field used by getRoot and the public rootView field.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class ItemAiSampleHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView sampleTitleView;

  private ItemAiSampleHistoryBinding(@NonNull LinearLayout rootView_,
      @NonNull LinearLayout rootView, @NonNull TextView sampleTitleView) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.sampleTitleView = sampleTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemAiSampleHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiSampleHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_sample_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiSampleHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than found by id, because findChildViewById only searches below
      // the root. The cast runs first, so a root that is not a LinearLayout fails with
      // ClassCastException before the title lookup.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.sample_title_view;
      TextView sampleTitleView = ViewBindings.findChildViewById(rootView, id);
      if (sampleTitleView == null) {
        break missingId;
      }

      // The one cast root is passed for both root parameters.
      return new ItemAiSampleHistoryBinding(rootView_, rootView_, sampleTitleView);
    }
    // Only reachable when sample_title_view was missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
