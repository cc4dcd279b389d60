/*
 * Holds the ten child views of the more pop-up menu. inflate expands R.layout.pop_window_more and
 * passes the root to bind, which finds six TextViews and four plain Views whose names start with
 * div, then stores them with the root LinearLayout in final fields. bind fails on the first ID it
 * cannot find, so every looked-up view must exist in the layout for the holder to be built.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class PopWindowMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView collect;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView dislike;

  /**
   * Typed as plain View, so the lookup accepts whatever widget the layout puts under this ID; only
   * its presence is checked.
   */
  @NonNull
  public final View divdelete;

  @NonNull
  public final View divdislike;

  @NonNull
  public final View divopenPrompt;

  @NonNull
  public final View divreport;

  @NonNull
  public final TextView openPrompt;

  @NonNull
  public final TextView report;

  private PopWindowMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView collect, @NonNull TextView delete, @NonNull TextView dislike,
      @NonNull View divdelete, @NonNull View divdislike, @NonNull View divopenPrompt,
      @NonNull View divreport, @NonNull TextView openPrompt, @NonNull TextView report) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.collect = collect;
    this.delete = delete;
    this.dislike = dislike;
    this.divdelete = divdelete;
    this.divdislike = divdislike;
    this.divopenPrompt = divopenPrompt;
    this.divreport = divreport;
    this.openPrompt = openPrompt;
    this.report = report;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the parent, when given, supplies layout parameters. A
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.pop_window_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowMoreBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When a break leaves the labeled block, it still
    // names the view that was not found.
    int id;
    missingId: {
      id = R.id.cancel;
      // findChildViewById searches below the root, and its generic result is cast to TextView
      // here. A view of another type under this ID therefore throws ClassCastException instead of
      // reaching the error below.
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.collect;
      TextView collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.dislike;
      TextView dislike = ViewBindings.findChildViewById(rootView, id);
      if (dislike == null) {
        break missingId;
      }

      id = R.id.divdelete;
      View divdelete = ViewBindings.findChildViewById(rootView, id);
      if (divdelete == null) {
        break missingId;
      }

      id = R.id.divdislike;
      View divdislike = ViewBindings.findChildViewById(rootView, id);
      if (divdislike == null) {
        break missingId;
      }

      id = R.id.divopenPrompt;
      View divopenPrompt = ViewBindings.findChildViewById(rootView, id);
      if (divopenPrompt == null) {
        break missingId;
      }

      // Lookups run in field order, so if divreport and report were both missing, the message
      // would name divreport, the earlier one.
      id = R.id.divreport;
      View divreport = ViewBindings.findChildViewById(rootView, id);
      if (divreport == null) {
        break missingId;
      }

      id = R.id.openPrompt;
      TextView openPrompt = ViewBindings.findChildViewById(rootView, id);
      if (openPrompt == null) {
        break missingId;
      }

      id = R.id.report;
      TextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast after all ten lookups
      // succeed.
      return new PopWindowMoreBinding((LinearLayout) rootView, cancel, collect, delete, dislike,
          divdelete, divdislike, divopenPrompt, divreport, openPrompt, report);
    }
    // getResourceName turns the numeric ID into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
