/*
 * Gives typed access to the ten required views of the fragment_publish_select_post layout. These
 * are two RecyclerViews, a SwipeRefreshLayout, a MultiStateView, a LinearLayout, a FrameLayout,
 * hint icon and close ImageViews, a FotorTextView and a plain View. Both inflate overloads build
 * the tree and pass its root to bind. bind looks each child up in a fixed order and constructs the
 * binding only when all ten are present. A gap makes it throw with the first missing id's name.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotor.widget.MultiStateView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class FragmentPublishSelectPostBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the root to ConstraintLayout before storing
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView eventsWorkList;

  @NonNull
  public final ImageView hintCloseButton;

  @NonNull
  public final ImageView hintIcon;

  @NonNull
  public final FotorTextView hintTextView;

  @NonNull
  public final LinearLayout layoutCreate;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as MultiStateView, so bind throws ClassCastException if the view under this id is of
   * another class.
   */
  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FrameLayout topHintContentView;

  /**
   * Typed as plain View, so any view class under this id is accepted and only its absence can fail
   * bind.
   */
  @NonNull
  public final View topLine;

  /**
   * Private, so every instance comes from bind after all ten lookups returned a view.
   */
  private FragmentPublishSelectPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView eventsWorkList, @NonNull ImageView hintCloseButton,
      @NonNull ImageView hintIcon, @NonNull FotorTextView hintTextView,
      @NonNull LinearLayout layoutCreate, @NonNull RecyclerView recyclerView,
      @NonNull MultiStateView stateView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull FrameLayout topHintContentView, @NonNull View topLine) {
    this.rootView = rootView;
    this.eventsWorkList = eventsWorkList;
    this.hintCloseButton = hintCloseButton;
    this.hintIcon = hintIcon;
    this.hintTextView = hintTextView;
    this.layoutCreate = layoutCreate;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topHintContentView = topHintContentView;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishSelectPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no container shapes the root's layout parameters and the caller
    // attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishSelectPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching happens through addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_publish_select_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows attachment, so a missing child throws while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPublishSelectPostBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out here past the constructor, with id still set to the failing
    // lookup.
    missingId: {
      id = R.id.eventsWorkList;
      // Only descendants of the root are searched; a root that is not a ViewGroup makes this first
      // lookup fail, reporting eventsWorkList.
      RecyclerView eventsWorkList = ViewBindings.findChildViewById(rootView, id);
      if (eventsWorkList == null) {
        break missingId;
      }

      id = R.id.hintCloseButton;
      ImageView hintCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (hintCloseButton == null) {
        break missingId;
      }

      id = R.id.hintIcon;
      ImageView hintIcon = ViewBindings.findChildViewById(rootView, id);
      if (hintIcon == null) {
        break missingId;
      }

      id = R.id.hintTextView;
      FotorTextView hintTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintTextView == null) {
        break missingId;
      }

      id = R.id.layoutCreate;
      LinearLayout layoutCreate = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreate == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Example: if stateView is absent, the six lookups above succeed, id stays at
      // R.id.stateView, and the message ends with that resource name.
      id = R.id.stateView;
      MultiStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.topHintContentView;
      FrameLayout topHintContentView = ViewBindings.findChildViewById(rootView, id);
      if (topHintContentView == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException at this cast, and only after all ten
      // children were found.
      return new FragmentPublishSelectPostBinding((ConstraintLayout) rootView, eventsWorkList,
          hintCloseButton, hintIcon, hintTextView, layoutCreate, recyclerView, stateView,
          swipeRefreshLayout, topHintContentView, topLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
