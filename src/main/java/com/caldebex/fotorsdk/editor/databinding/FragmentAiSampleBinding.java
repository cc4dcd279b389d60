/*
 * Binds fragment_ai_sample, whose LinearLayout root has one required RecyclerView child, and
 * exposes both as typed values. inflate always inflates detached, attaches the root when asked,
 * and passes it to bind. bind either builds the binding or throws.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;

public final class FragmentAiSampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView aiSampleRecyclerView;

  private FragmentAiSampleBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView aiSampleRecyclerView) {
    this.rootView = rootView;
    this.aiSampleRecyclerView = aiSampleRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below. A true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_ai_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiSampleBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // With a single lookup, a failure here always reports ai_sample_recycler_view.
      id = R.id.ai_sample_recycler_view;
      RecyclerView aiSampleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (aiSampleRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even though the child was
      // found.
      return new FragmentAiSampleBinding((LinearLayout) rootView, aiSampleRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
