/*
 * Wraps the contributor works layout so callers reach its toolbar, upload button, scroll view,
 * link field and works list through typed fields instead of repeated lookups. Both inflate
 * overloads load the layout and hand its root to bind, which finds each child by ID and either
 * returns a populated binding or throws naming the first ID it could not find. Every field is
 * final and set once in the private constructor, so a binding exists only when all five views were
 * found.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class ContributorWorksActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a LinearLayout rather
   * than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar contributorToolBar;

  @NonNull
  public final FotorTextView contributorUploadBtn;

  @NonNull
  public final NestedScrollView contributorWorkScrollView;

  @NonNull
  public final FotorAnimHintEditTextView contributorWorksLink;

  @NonNull
  public final RecyclerView contributorWorksRecycler;

  private ContributorWorksActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar contributorToolBar, @NonNull FotorTextView contributorUploadBtn,
      @NonNull NestedScrollView contributorWorkScrollView,
      @NonNull FotorAnimHintEditTextView contributorWorksLink,
      @NonNull RecyclerView contributorWorksRecycler) {
    this.rootView = rootView;
    this.contributorToolBar = contributorToolBar;
    this.contributorUploadBtn = contributorUploadBtn;
    this.contributorWorkScrollView = contributorWorkScrollView;
    this.contributorWorksLink = contributorWorksLink;
    this.contributorWorksRecycler = contributorWorksRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContributorWorksActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContributorWorksActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind always receives the layout's own root. When
    // attachToParent is true the root is added by hand below, which needs a non-null parent or
    // addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.contributor_works_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContributorWorksActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.contributor_tool_bar;
      // findChildViewById looks only beneath rootView, not at rootView itself, and returns null
      // when nothing matches. A null sends control to the throw below with id still holding this
      // view's ID.
      Toolbar contributorToolBar = ViewBindings.findChildViewById(rootView, id);
      if (contributorToolBar == null) {
        break missingId;
      }

      id = R.id.contributor_upload_btn;
      FotorTextView contributorUploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (contributorUploadBtn == null) {
        break missingId;
      }

      id = R.id.contributor_work_scroll_view;
      NestedScrollView contributorWorkScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contributorWorkScrollView == null) {
        break missingId;
      }

      id = R.id.contributor_works_link;
      FotorAnimHintEditTextView contributorWorksLink = ViewBindings.findChildViewById(rootView, id);
      if (contributorWorksLink == null) {
        break missingId;
      }

      id = R.id.contributor_works_recycler;
      RecyclerView contributorWorksRecycler = ViewBindings.findChildViewById(rootView, id);
      if (contributorWorksRecycler == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException even though all five views were found.
      return new ContributorWorksActivityBinding((LinearLayout) rootView, contributorToolBar,
          contributorUploadBtn, contributorWorkScrollView, contributorWorksLink,
          contributorWorksRecycler);
    }
    // Reached only through a break, so id is the ID of the first view missing in lookup order. For
    // example, if the upload button and the recycler are both absent, only the upload button's
    // full resource name, in package:type/entry form, appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
