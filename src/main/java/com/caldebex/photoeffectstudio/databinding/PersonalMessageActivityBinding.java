/*
 * Binds the personal_message_activity layout: a FrameLayout root containing a text view for the
 * no-messages state, an included loading layout, a load-more RecyclerView and a
 * SwipeRefreshLayout. inflate produces the root and delegates to bind, which resolves the four
 * children in order and throws on the first missing one. The included loading view is not stored
 * as a view but wrapped in its own LoadingProgressMediumBinding, so callers reach its parts
 * through that nested binding.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.databinding.LoadingProgressMediumBinding;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.photoeffectstudio.R;

public final class PersonalMessageActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FotorTextView noPersonalMsg;

  /**
   * Holds the nested binding of the included layout; its root view comes from that binding rather
   * than from this class.
   */
  @NonNull
  public final LoadingProgressMediumBinding personalMsgLoading;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  private PersonalMessageActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FotorTextView noPersonalMsg, @NonNull LoadingProgressMediumBinding personalMsgLoading,
      @NonNull LoadMoreRecyclerView recyclerView, @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.noPersonalMsg = noPersonalMsg;
    this.personalMsgLoading = personalMsgLoading;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalMessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalMessageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.personal_message_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalMessageActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noPersonalMsg;
      FotorTextView noPersonalMsg = ViewBindings.findChildViewById(rootView, id);
      if (noPersonalMsg == null) {
        break missingId;
      }

      id = R.id.personalMsgLoading;
      // Looked up as a plain View because only its existence is checked here; its typing is left
      // to the nested bind call.
      View personalMsgLoading = ViewBindings.findChildViewById(rootView, id);
      if (personalMsgLoading == null) {
        break missingId;
      }
      // Runs before recyclerView and refresh are looked up, so any failure inside the nested bind
      // happens before those ids are checked.
      LoadingProgressMediumBinding personalMsgLoadingBinding = LoadingProgressMediumBinding.bind(personalMsgLoading);

      id = R.id.recyclerView;
      LoadMoreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      return new PersonalMessageActivityBinding((FrameLayout) rootView, noPersonalMsg,
          personalMsgLoadingBinding, recyclerView, refresh);
    }
    // Only the four lookups in this class reach this path, reporting ids such as noPersonalMsg or
    // refresh by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
