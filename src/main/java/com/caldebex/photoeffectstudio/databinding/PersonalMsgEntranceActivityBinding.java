/*
 * Inflates the personal_msg_entrance_activity layout, whose root view is itself the only bound
 * view. bind does no child lookup: it casts the root to RecyclerView and stores it twice, as the
 * root and as msgEntranceRecycler.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caldebex.photoeffectstudio.R;

public final class PersonalMsgEntranceActivityBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView msgEntranceRecycler;

  private PersonalMsgEntranceActivityBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView msgEntranceRecycler) {
    this.rootView = rootView;
    this.msgEntranceRecycler = msgEntranceRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalMsgEntranceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalMsgEntranceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here; it is added to parent below only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.personal_msg_entrance_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalMsgEntranceActivityBinding bind(@NonNull View rootView) {
    // Without a child lookup to fail, this explicit check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is the root itself, so msgEntranceRecycler and getRoot return the same object.
    RecyclerView msgEntranceRecycler = (RecyclerView) rootView;

    // Throws ClassCastException if the view passed in is not a RecyclerView.
    return new PersonalMsgEntranceActivityBinding((RecyclerView) rootView, msgEntranceRecycler);
  }
}
