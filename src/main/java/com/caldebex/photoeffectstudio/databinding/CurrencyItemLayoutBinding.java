/*
 * Gives typed access to a currency row's code text, description text and radio button under a
 * LinearLayout root. Construction goes through inflate, which delegates to bind. bind returns a
 * binding only when all three views are found and otherwise throws naming the first missing ID.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class CurrencyItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextView currencyCodeTv;

  @NonNull
  public final FotorTextView currencyDesTv;

  @NonNull
  public final RadioButton radioView;

  private CurrencyItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextView currencyCodeTv, @NonNull FotorTextView currencyDesTv,
      @NonNull RadioButton radioView) {
    this.rootView = rootView;
    this.currencyCodeTv = currencyCodeTv;
    this.currencyDesTv = currencyDesTv;
    this.radioView = radioView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrencyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrencyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.currency_item_layout, parent, false);
    // With attachToParent true a null parent fails here, since the inflate call above never
    // attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrencyItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.currency_code_tv;
      // Each lookup assigns id first, so a break leaves id pointing at the view that was not
      // found.
      FotorTextView currencyCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (currencyCodeTv == null) {
        break missingId;
      }

      id = R.id.currency_des_tv;
      FotorTextView currencyDesTv = ViewBindings.findChildViewById(rootView, id);
      if (currencyDesTv == null) {
        break missingId;
      }

      id = R.id.radio_view;
      RadioButton radioView = ViewBindings.findChildViewById(rootView, id);
      if (radioView == null) {
        break missingId;
      }

      // All three views are known non-null at this point; the cast requires the root to be a
      // LinearLayout.
      return new CurrencyItemLayoutBinding((LinearLayout) rootView, currencyCodeTv, currencyDesTv,
          radioView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
