/*
 * Binds the list screen's eight views to typed fields: the add button and its container, a filter
 * row and label, a frame, a load-more list, a refresh layout and a toolbar. inflate builds the
 * tree and delegates to bind. bind requires every view and builds the binding only after all are
 * found.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.photoeffectstudio.R;

public final class PortraitRightListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout addBtnContainer;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final FotorTextButton fotorAddBtn;

  @NonNull
  public final FrameLayout frameContent;

  /**
   * Declared as a load-more list type, so the view with right_recycler in the layout must be that
   * class; a different class would fail the assignment in bind.
   */
  @NonNull
  public final LoadMoreRecyclerView rightRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final FotorTextView tvFilter;

  private PortraitRightListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout addBtnContainer, @NonNull LinearLayout filterContainer,
      @NonNull FotorTextButton fotorAddBtn, @NonNull FrameLayout frameContent,
      @NonNull LoadMoreRecyclerView rightRecycler, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Toolbar toolBar, @NonNull FotorTextView tvFilter) {
    this.rootView = rootView;
    this.addBtnContainer = addBtnContainer;
    this.filterContainer = filterContainer;
    this.fotorAddBtn = fotorAddBtn;
    this.frameContent = frameContent;
    this.rightRecycler = rightRecycler;
    this.swipeRefresh = swipeRefresh;
    this.toolBar = toolBar;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortraitRightListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortraitRightListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, so bind gets the layout root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.portrait_right_list_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortraitRightListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // The first missing view in this order ends the block, so for example an absent
    // add_btn_container is reported before any later ID.
    missingId: {
      id = R.id.add_btn_container;
      FrameLayout addBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (addBtnContainer == null) {
        break missingId;
      }

      id = R.id.filter_container;
      LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.fotor_add_btn;
      FotorTextButton fotorAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (fotorAddBtn == null) {
        break missingId;
      }

      id = R.id.frame_content;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.right_recycler;
      // Assigning the looked-up view to the load-more type casts it implicitly, so a plain
      // RecyclerView in the layout throws ClassCastException rather than returning null.
      LoadMoreRecyclerView rightRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rightRecycler == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      FotorTextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      // Every lookup succeeded. The root cast throws ClassCastException if the top element is not
      // a LinearLayout.
      return new PortraitRightListLayoutBinding((LinearLayout) rootView, addBtnContainer,
          filterContainer, fotorAddBtn, frameContent, rightRecycler, swipeRefresh, toolBar,
          tvFilter);
    }
    // id holds the ID of the first failed lookup, which getResourceName resolves to a
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
