/*
 * Binds the activity_withdraw_detail layout, rooted in a LinearLayout, to typed fields. These
 * cover a status icon and text, an amount, failure details, an items container and a toolbar.
 * inflate builds the view tree and calls bind. bind finds each required child by id in a fixed
 * order and throws on the first one missing, naming it by resource name. It wraps the toolbar's
 * view in its own binding before building the object.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.photoeffectstudio.R;

public final class ActivityWithdrawDetailBinding implements ViewBinding {
  /**
   * This is the layout root returned by getRoot(). Unlike the other fields, it is not looked up by
   * id but cast from the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView faiedInfoTitle;

  @NonNull
  public final LinearLayout failInfoContainer;

  @NonNull
  public final TextView failedTips;

  @NonNull
  public final LinearLayout itemsContainer;

  @NonNull
  public final TextView relaAmount;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusTv;

  /**
   * Holds the nested binding built from the view with id toolBar, not that view itself.
   */
  @NonNull
  public final AigcToolbarBinding toolBar;

  private ActivityWithdrawDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView faiedInfoTitle, @NonNull LinearLayout failInfoContainer,
      @NonNull TextView failedTips, @NonNull LinearLayout itemsContainer,
      @NonNull TextView relaAmount, @NonNull ImageView statusIcon, @NonNull TextView statusTv,
      @NonNull AigcToolbarBinding toolBar) {
    this.rootView = rootView;
    this.faiedInfoTitle = faiedInfoTitle;
    this.failInfoContainer = failInfoContainer;
    this.failedTips = failedTips;
    this.itemsContainer = itemsContainer;
    this.relaAmount = relaAmount;
    this.statusIcon = statusIcon;
    this.statusTv = statusTv;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent with attachToRoot false, so the root gets the parent's layout
    // params. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_withdraw_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in this order and stop at the first null, so the reported id is the
      // earliest missing one in the sequence. For example, if both failedTips and statusTv are
      // missing, failedTips is named.
      id = R.id.faiedInfoTitle;
      TextView faiedInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (faiedInfoTitle == null) {
        break missingId;
      }

      id = R.id.failInfoContainer;
      LinearLayout failInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (failInfoContainer == null) {
        break missingId;
      }

      id = R.id.failedTips;
      TextView failedTips = ViewBindings.findChildViewById(rootView, id);
      if (failedTips == null) {
        break missingId;
      }

      id = R.id.itemsContainer;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.relaAmount;
      TextView relaAmount = ViewBindings.findChildViewById(rootView, id);
      if (relaAmount == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Built only after its view has been confirmed non-null. The result keeps this binding in
      // place of the plain View found above.
      AigcToolbarBinding toolBar_ = AigcToolbarBinding.bind(toolBar);

      // The cast needs a LinearLayout root. It runs after all eight lookups, so a wrong root type
      // throws ClassCastException only once every id has been found.
      return new ActivityWithdrawDetailBinding((LinearLayout) rootView, faiedInfoTitle,
          failInfoContainer, failedTips, itemsContainer, relaAmount, statusIcon, statusTv, toolBar_);
    }
    // Turns the first missing id into its full name, e.g.
    // "com.caldebex.photoeffectstudio:id/statusTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
