/*
 * Binds the audit_info_selector_page tree, whose only required child is a RecyclerView under a
 * RelativeLayout root. inflate produces the tree, and bind resolves the RecyclerView by ID,
 * throwing with the resource name when it is absent.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class AuditInfoSelectorPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView selectorRecycler;

  private AuditInfoSelectorPageBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView selectorRecycler) {
    this.rootView = rootView;
    this.selectorRecycler = selectorRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditInfoSelectorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditInfoSelectorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audit_info_selector_page, parent, false);
    // Attaching is done here rather than by the inflater so that the value passed to bind is
    // always the inflated root, not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditInfoSelectorPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selector_recycler;
      RecyclerView selectorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selectorRecycler == null) {
        break missingId;
      }

      return new AuditInfoSelectorPageBinding((RelativeLayout) rootView, selectorRecycler);
    }
    // Runs only after the break above. The numeric id is turned into its resource name so the
    // message is readable, in the form package:id/selector_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
