/*
 * Gives typed, non-null references to the views of the activity_subscribe_test_42 layout so
 * callers need not look them up by id. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds fifteen required children in a fixed order, wraps the error_content
 * subtree in its own FotorStore2ErrorLayoutBinding, and passes everything to the private
 * constructor. The first absent child stops the search and raises an exception naming that id, so
 * an instance exists only when every child was found and the root is a FrameLayout.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.google.android.flexbox.FlexboxLayout;

public final class ActivitySubscribeTest42Binding implements ViewBinding {
  /**
   * Same object that bind received, already cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final FlexboxLayout bottomTermsLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout desContainer;

  @NonNull
  public final TextView desTitle;

  @NonNull
  public final TextView descBottom;

  @NonNull
  public final FotorTextView div1;

  @NonNull
  public final FotorTextView div2;

  /**
   * Holds the nested binding built from the error_content view, not the View itself.
   */
  @NonNull
  public final FotorStore2ErrorLayoutBinding errorContent;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView restrore;

  @NonNull
  public final FotorTextView store2PrivacyPolicy;

  @NonNull
  public final FotorTextView store2UserService;

  @NonNull
  public final TextView tvRestore;

  /**
   * Stores the references exactly as given, with no checks of its own; it is private, so bind is
   * the only place that creates instances and the only place that checks the views.
   */
  private ActivitySubscribeTest42Binding(@NonNull FrameLayout rootView, @NonNull ImageView bannerImage,
      @NonNull FlexboxLayout bottomTermsLayout, @NonNull ImageView close,
      @NonNull LinearLayout desContainer, @NonNull TextView desTitle,
      @NonNull TextView descBottom, @NonNull FotorTextView div1, @NonNull FotorTextView div2,
      @NonNull FotorStore2ErrorLayoutBinding errorContent, @NonNull LinearLayout loadingLayout,
      @NonNull RecyclerView recyclerview, @NonNull TextView restrore,
      @NonNull FotorTextView store2PrivacyPolicy, @NonNull FotorTextView store2UserService,
      @NonNull TextView tvRestore) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bottomTermsLayout = bottomTermsLayout;
    this.close = close;
    this.desContainer = desContainer;
    this.desTitle = desTitle;
    this.descBottom = descBottom;
    this.div1 = div1;
    this.div2 = div2;
    this.errorContent = errorContent;
    this.loadingLayout = loadingLayout;
    this.recyclerview = recyclerview;
    this.restrore = restrore;
    this.store2PrivacyPolicy = store2PrivacyPolicy;
    this.store2UserService = store2UserService;
    this.tvRestore = tvRestore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscribeTest42Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not turn layout_ attributes on the layout's root tag
    // into LayoutParams, so the root carries none until something attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscribeTest42Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams built from it; attachment is left to
    // the addView below, so the root handed to bind is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_subscribe_test_42, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscribeTest42Binding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then holds that child's id.
    int id;
    // Every break in this labeled block skips the return and lands on the throw after the block,
    // with id still holding the id that failed; leaving the block normally happens only through
    // the return.
    missingId: {
      id = R.id.banner_image;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when no match exists; its generic result is cast to the declared type on assignment, so a
      // view of the wrong class throws ClassCastException instead of being reported as missing.
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.bottom_terms_layout;
      FlexboxLayout bottomTermsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomTermsLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.desContainer;
      LinearLayout desContainer = ViewBindings.findChildViewById(rootView, id);
      if (desContainer == null) {
        break missingId;
      }

      id = R.id.des_title;
      TextView desTitle = ViewBindings.findChildViewById(rootView, id);
      if (desTitle == null) {
        break missingId;
      }

      id = R.id.desc_bottom;
      TextView descBottom = ViewBindings.findChildViewById(rootView, id);
      if (descBottom == null) {
        break missingId;
      }

      id = R.id.div1;
      FotorTextView div1 = ViewBindings.findChildViewById(rootView, id);
      if (div1 == null) {
        break missingId;
      }

      id = R.id.div2;
      FotorTextView div2 = ViewBindings.findChildViewById(rootView, id);
      if (div2 == null) {
        break missingId;
      }

      id = R.id.error_content;
      View errorContent = ViewBindings.findChildViewById(rootView, id);
      if (errorContent == null) {
        break missingId;
      }
      // Only the presence of the error_content view is checked here; building its children is left
      // to FotorStore2ErrorLayoutBinding.bind.
      FotorStore2ErrorLayoutBinding binding_errorContent = FotorStore2ErrorLayoutBinding.bind(errorContent);

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.restrore;
      TextView restrore = ViewBindings.findChildViewById(rootView, id);
      if (restrore == null) {
        break missingId;
      }

      id = R.id.store2_privacy_policy;
      FotorTextView store2PrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (store2PrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.store2_user_service;
      FotorTextView store2UserService = ViewBindings.findChildViewById(rootView, id);
      if (store2UserService == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all fifteen lookups succeed, so a root of another
      // class fails here with ClassCastException.
      return new ActivitySubscribeTest42Binding((FrameLayout) rootView, bannerImage,
          bottomTermsLayout, close, desContainer, desTitle, descBottom, div1, div2,
          binding_errorContent, loadingLayout, recyclerview, restrore, store2PrivacyPolicy,
          store2UserService, tvRestore);
    }
    // Example: if banner_image is found but bottom_terms_layout is not, id still equals
    // R.id.bottom_terms_layout. getResourceName then returns its full name in
    // package:id/bottom_terms_layout form, and later children are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with a message is thrown, not a checked exception, so callers are not
    // forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
