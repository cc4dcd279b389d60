/*
 * Binds the account personal collection list layout, a LinearLayout root with one RecyclerView.
 * inflate builds the tree and calls bind, which returns a binding only if the list is found by id
 * and otherwise throws naming that id.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class AccountPersonalCollectionListActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; the list is its only bound child.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView personalCollectionList;

  private AccountPersonalCollectionListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView personalCollectionList) {
    this.rootView = rootView;
    this.personalCollectionList = personalCollectionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountPersonalCollectionListActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates unattached; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountPersonalCollectionListActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters; with attachToParent true it must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.account_personal_collection_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountPersonalCollectionListActivityBinding bind(@NonNull View rootView) {
    // id is set before the lookup so the failure path can report which view was missing.
    int id;
    missingId: {
      id = R.id.personal_collection_list;
      RecyclerView personalCollectionList = ViewBindings.findChildViewById(rootView, id);
      if (personalCollectionList == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new AccountPersonalCollectionListActivityBinding((LinearLayout) rootView,
          personalCollectionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
