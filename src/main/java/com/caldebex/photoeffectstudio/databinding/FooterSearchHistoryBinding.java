/*
 * Binds the footer_search_history layout, a FrameLayout root holding a TextView, three plain Views
 * and two RecyclerViews, to final fields. inflate builds the view tree and delegates to bind. bind
 * resolves each child by id in a fixed order and either returns a fully populated instance or
 * throws NullPointerException naming the first id it could not find. Because every field is
 * checked before the private constructor runs, callers can read the fields without null checks.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class FooterSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View historyDivider;

  @NonNull
  public final View hotSearchDivider;

  @NonNull
  public final View recommendToolsDivider;

  @NonNull
  public final RecyclerView rvHostSearch;

  @NonNull
  public final RecyclerView rvrecommendTools;

  private FooterSearchHistoryBinding(@NonNull FrameLayout rootView, @NonNull TextView footerText,
      @NonNull View historyDivider, @NonNull View hotSearchDivider,
      @NonNull View recommendToolsDivider, @NonNull RecyclerView rvHostSearch,
      @NonNull RecyclerView rvrecommendTools) {
    this.rootView = rootView;
    this.footerText = footerText;
    this.historyDivider = historyDivider;
    this.hotSearchDivider = hotSearchDivider;
    this.recommendToolsDivider = recommendToolsDivider;
    this.rvHostSearch = rvHostSearch;
    this.rvrecommendTools = rvrecommendTools;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards lets the inflater use parent's layout
    // parameters without attaching the view. With attachToParent true and a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.footer_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterSearchHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // Lookups run in this order, so if both footerText and rvHostSearch are missing, the
      // exception names only footerText.
      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.historyDivider;
      // Typed as plain View, so a widget of any class with this id satisfies the lookup.
      View historyDivider = ViewBindings.findChildViewById(rootView, id);
      if (historyDivider == null) {
        break missingId;
      }

      id = R.id.hotSearchDivider;
      View hotSearchDivider = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchDivider == null) {
        break missingId;
      }

      id = R.id.recommendToolsDivider;
      View recommendToolsDivider = ViewBindings.findChildViewById(rootView, id);
      if (recommendToolsDivider == null) {
        break missingId;
      }

      id = R.id.rvHostSearch;
      RecyclerView rvHostSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvHostSearch == null) {
        break missingId;
      }

      id = R.id.rvrecommendTools;
      RecyclerView rvrecommendTools = ViewBindings.findChildViewById(rootView, id);
      if (rvrecommendTools == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a FrameLayout causes
      // ClassCastException only after all six children were found.
      return new FooterSearchHistoryBinding((FrameLayout) rootView, footerText, historyDivider,
          hotSearchDivider, recommendToolsDivider, rvHostSearch, rvrecommendTools);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
