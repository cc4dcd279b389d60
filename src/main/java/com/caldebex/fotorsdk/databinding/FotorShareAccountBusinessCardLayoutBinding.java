/*
 * Gives typed access to the seven named views of fotor_share_account_business_card_layout, whose
 * root must be a LinearLayout. They are four FrameLayout containers, a RecyclerView, a
 * FotorTextView and a ViewPager. The inflate overloads only create the root and defer to bind.
 * bind resolves each id in a fixed order and throws on the first one missing, so the private
 * constructor runs only with every reference in hand. The resulting object is immutable: all
 * fields are final and set once.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorShareAccountBusinessCardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout closeShareCardView;

  @NonNull
  public final FrameLayout errorContent;

  @NonNull
  public final RecyclerView fotorSharePlatformRecyclerView;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final FotorTextView retryBtn;

  @NonNull
  public final FrameLayout shareContent;

  @NonNull
  public final ViewPager shareViewpager;

  private FotorShareAccountBusinessCardLayoutBinding(@NonNull LinearLayout rootView,
                                                     @NonNull FrameLayout closeShareCardView,
                                                     @NonNull FrameLayout errorContent,
                                                     @NonNull RecyclerView fotorSharePlatformRecyclerView,
                                                     @NonNull FrameLayout loadingView,
                                                     @NonNull FotorTextView retryBtn,
                                                     @NonNull FrameLayout shareContent,
                                                     @NonNull ViewPager shareViewpager) {
    this.rootView = rootView;
    this.closeShareCardView = closeShareCardView;
    this.errorContent = errorContent;
    this.fotorSharePlatformRecyclerView = fotorSharePlatformRecyclerView;
    this.loadingView = loadingView;
    this.retryBtn = retryBtn;
    this.shareContent = shareContent;
    this.shareViewpager = shareViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorShareAccountBusinessCardLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating with no parent skips parent LayoutParams and attachment entirely.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorShareAccountBusinessCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's LayoutParams match its type. Attaching is done
    // separately below, so bind always sees the LinearLayout root. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fotor_share_account_business_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorShareAccountBusinessCardLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      // Checks run in field order, so when several ids are absent the error reports the earliest.
      // For example, with both loading_view and share_viewpager missing, the message names
      // loading_view.
      id = R.id.close_share_card_view;
      FrameLayout closeShareCardView = ViewBindings.findChildViewById(rootView, id);
      if (closeShareCardView == null) {
        break missingId;
      }

      id = R.id.error_content;
      FrameLayout errorContent = ViewBindings.findChildViewById(rootView, id);
      if (errorContent == null) {
        break missingId;
      }

      id = R.id.fotor_share_platform_recycler_view;
      // The RecyclerView is only located here. No adapter or layout manager is attached by this
      // binding.
      RecyclerView fotorSharePlatformRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fotorSharePlatformRecyclerView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      // retryBtn is declared as FotorTextView. A retry_btn view of another class throws
      // ClassCastException at this assignment instead of breaking out of the block.
      FotorTextView retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.share_content;
      FrameLayout shareContent = ViewBindings.findChildViewById(rootView, id);
      if (shareContent == null) {
        break missingId;
      }

      id = R.id.share_viewpager;
      // This is the last required lookup, so falling through means all seven ids were found.
      ViewPager shareViewpager = ViewBindings.findChildViewById(rootView, id);
      if (shareViewpager == null) {
        break missingId;
      }

      // The root cast runs after all lookups, so a root that is not a LinearLayout surfaces as
      // ClassCastException only when every child exists.
      return new FotorShareAccountBusinessCardLayoutBinding((LinearLayout) rootView,
          closeShareCardView, errorContent, fotorSharePlatformRecyclerView, loadingView, retryBtn,
          shareContent, shareViewpager);
    }
    // id holds whichever lookup failed. getResourceName expands that number into its full resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
