/*
 * Gives typed access to the six children of the activity_test_view layout: five buttons and a
 * RecyclerView under a LinearLayout root. inflate builds the layout and passes its root to bind.
 * bind looks up each child by ID and either constructs the binding or throws, naming the first
 * missing ID.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

/**
 * Only bind creates instances, so all six public fields point at views that were found under the
 * root.
 */
public final class ActivityTestViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteOneTypeBtn;

  @NonNull
  public final Button deleteOneTypeBtnImg;

  @NonNull
  public final Button insertImgBtn;

  @NonNull
  public final Button insertTextBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button showAll;

  private ActivityTestViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button deleteOneTypeBtn, @NonNull Button deleteOneTypeBtnImg,
      @NonNull Button insertImgBtn, @NonNull Button insertTextBtn,
      @NonNull RecyclerView recyclerView, @NonNull Button showAll) {
    this.rootView = rootView;
    this.deleteOneTypeBtn = deleteOneTypeBtn;
    this.deleteOneTypeBtnImg = deleteOneTypeBtnImg;
    this.insertImgBtn = insertImgBtn;
    this.insertTextBtn = insertTextBtn;
    this.recyclerView = recyclerView;
    this.showAll = showAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root; attaching happens
    // separately below, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestViewBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the exception after the block reports the view whose
    // lookup failed.
    int id;
    missingId: {
      id = R.id.delete_one_type_btn;
      // A null result, or a view whose class does not match the declared type, stops binding. The
      // first case ends at the exception below, the second at a ClassCastException.
      Button deleteOneTypeBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteOneTypeBtn == null) {
        break missingId;
      }

      id = R.id.delete_one_type_btn_img;
      Button deleteOneTypeBtnImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteOneTypeBtnImg == null) {
        break missingId;
      }

      id = R.id.insert_img_btn;
      Button insertImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (insertImgBtn == null) {
        break missingId;
      }

      id = R.id.insert_text_btn;
      Button insertTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (insertTextBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.show_all;
      Button showAll = ViewBindings.findChildViewById(rootView, id);
      if (showAll == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityTestViewBinding((LinearLayout) rootView, deleteOneTypeBtn,
          deleteOneTypeBtnImg, insertImgBtn, insertTextBtn, recyclerView, showAll);
    }
    // If, say, insert_img_btn were absent, id would still hold R.id.insert_img_btn here, and the
    // message would end in that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
