/*
 * Binds a toggle bar whose LinearLayout root carries two text buttons. bind takes the root itself
 * as toggleLayout, then looks up each button by id and throws, naming the first one absent. Only
 * when both are found does the private constructor run.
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
import com.caldebex.photoeffectstudio.R;

public final class ContestListTogglerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final LinearLayout toggleLayout;

  @NonNull
  public final FotorTextButton vContestList;

  @NonNull
  public final FotorTextButton vStableContestList;

  private ContestListTogglerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout toggleLayout, @NonNull FotorTextButton vContestList,
      @NonNull FotorTextButton vStableContestList) {
    this.rootView = rootView;
    this.toggleLayout = toggleLayout;
    this.vContestList = vContestList;
    this.vStableContestList = vStableContestList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestListTogglerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestListTogglerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets parent-derived layout params but is added to the parent only below, when
    // attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.contest_list_toggler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestListTogglerLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException rather than the missing-view message.
      LinearLayout toggleLayout = (LinearLayout) rootView;

      // If vContestList is absent, vStableContestList is not searched and the message names
      // vContestList.
      id = R.id.vContestList;
      FotorTextButton vContestList = ViewBindings.findChildViewById(rootView, id);
      if (vContestList == null) {
        break missingId;
      }

      id = R.id.vStableContestList;
      FotorTextButton vStableContestList = ViewBindings.findChildViewById(rootView, id);
      if (vStableContestList == null) {
        break missingId;
      }

      return new ContestListTogglerLayoutBinding((LinearLayout) rootView, toggleLayout,
          vContestList, vStableContestList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
