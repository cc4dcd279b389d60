/*
 * Gives typed access to the views of the account_record_my_income_layout resource: a
 * NestedScrollView root holding thirteen required children, which are two RelativeLayouts, ten
 * FotorTextViews and one ImageView. Either inflate overload builds the tree from that layout and
 * passes its root to bind, or bind can be called directly on a tree built elsewhere. bind looks up
 * each child id in a fixed order and either constructs the binding or throws on the first id it
 * cannot find, so every binding object has all fields non-null. All fields are final and are set
 * once by the private constructor.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class AccountRecordMyIncomeLayoutBinding implements ViewBinding {
  /**
   * The inflated top-level view; it stays private and is read through getRoot, which narrows the
   * ViewBinding return type to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout agreementContainer;

  @NonNull
  public final FotorTextView myIncomeAgreement;

  @NonNull
  public final FotorTextView myIncomeCreateTime;

  @NonNull
  public final FotorTextView myIncomeLicensePlan;

  @NonNull
  public final FotorTextView myIncomeMoney;

  @NonNull
  public final FotorTextView myIncomeOrderId;

  @NonNull
  public final FotorTextView myIncomePhotoId;

  @NonNull
  public final FotorTextView myIncomeSpecification;

  @NonNull
  public final FotorTextView myIncomeStatus;

  @NonNull
  public final FotorTextView myMoneyTitleView;

  @NonNull
  public final ImageView photoIncomePhoto;

  @NonNull
  public final RelativeLayout specificationContainer;

  @NonNull
  public final FotorTextView viewDetailBtn;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; each parameter is stored as given.
   */
  private AccountRecordMyIncomeLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout agreementContainer, @NonNull FotorTextView myIncomeAgreement,
      @NonNull FotorTextView myIncomeCreateTime, @NonNull FotorTextView myIncomeLicensePlan,
      @NonNull FotorTextView myIncomeMoney, @NonNull FotorTextView myIncomeOrderId,
      @NonNull FotorTextView myIncomePhotoId, @NonNull FotorTextView myIncomeSpecification,
      @NonNull FotorTextView myIncomeStatus, @NonNull FotorTextView myMoneyTitleView,
      @NonNull ImageView photoIncomePhoto, @NonNull RelativeLayout specificationContainer,
      @NonNull FotorTextView viewDetailBtn) {
    this.rootView = rootView;
    this.agreementContainer = agreementContainer;
    this.myIncomeAgreement = myIncomeAgreement;
    this.myIncomeCreateTime = myIncomeCreateTime;
    this.myIncomeLicensePlan = myIncomeLicensePlan;
    this.myIncomeMoney = myIncomeMoney;
    this.myIncomeOrderId = myIncomeOrderId;
    this.myIncomePhotoId = myIncomePhotoId;
    this.myIncomeSpecification = myIncomeSpecification;
    this.myIncomeStatus = myIncomeStatus;
    this.myMoneyTitleView = myMoneyTitleView;
    this.photoIncomePhoto = photoIncomePhoto;
    this.specificationContainer = specificationContainer;
    this.viewDetailBtn = viewDetailBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params declared on the root in XML are dropped and the view
   * is not attached; the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static AccountRecordMyIncomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * directly.
   */
  @NonNull
  public static AccountRecordMyIncomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while still
    // returning the inflated root rather than parent, which is the view bind must start from.
    View root = inflater.inflate(R.layout.account_record_my_income_layout, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if a child is missing the exception is thrown after root
      // has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView from this layout; any other type reaches the cast below
   * and throws ClassCastException once all children are found.
   */
  @NonNull
  public static AccountRecordMyIncomeLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Every step sets id before searching, so breaking out of this labeled block leaves id naming
    // the view that was absent. Lookups stop at the first miss: if my_income_money is absent, the
    // four lookups before it succeed and the eight after it never run.
    missingId: {
      id = R.id.agreement_container;
      RelativeLayout agreementContainer = ViewBindings.findChildViewById(rootView, id);
      if (agreementContainer == null) {
        break missingId;
      }

      id = R.id.my_income_agreement;
      FotorTextView myIncomeAgreement = ViewBindings.findChildViewById(rootView, id);
      if (myIncomeAgreement == null) {
        break missingId;
      }

      id = R.id.my_income_create_time;
      FotorTextView myIncomeCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (myIncomeCreateTime == null) {
        break missingId;
      }

      id = R.id.my_income_license_plan;
      FotorTextView myIncomeLicensePlan = ViewBindings.findChildViewById(rootView, id);
      if (myIncomeLicensePlan == null) {
        break missingId;
      }

      id = R.id.my_income_money;
      FotorTextView myIncomeMoney = ViewBindings.findChildViewById(rootView, id);
      if (myIncomeMoney == null) {
        break missingId;
      }

      id = R.id.my_income_order_id;
      FotorTextView myIncomeOrderId = ViewBindings.findChildViewById(rootView, id);
      if (myIncomeOrderId == null) {
        break missingId;
      }

      id = R.id.my_income_photo_id;
      FotorTextView myIncomePhotoId = ViewBindings.findChildViewById(rootView, id);
      if (myIncomePhotoId == null) {
        break missingId;
      }

      id = R.id.my_income_specification;
      FotorTextView myIncomeSpecification = ViewBindings.findChildViewById(rootView, id);
      if (myIncomeSpecification == null) {
        break missingId;
      }

      id = R.id.my_income_status;
      FotorTextView myIncomeStatus = ViewBindings.findChildViewById(rootView, id);
      if (myIncomeStatus == null) {
        break missingId;
      }

      id = R.id.my_money_title_view;
      FotorTextView myMoneyTitleView = ViewBindings.findChildViewById(rootView, id);
      if (myMoneyTitleView == null) {
        break missingId;
      }

      id = R.id.photo_income_photo;
      ImageView photoIncomePhoto = ViewBindings.findChildViewById(rootView, id);
      if (photoIncomePhoto == null) {
        break missingId;
      }

      id = R.id.specification_container;
      RelativeLayout specificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (specificationContainer == null) {
        break missingId;
      }

      id = R.id.view_detail_btn;
      FotorTextView viewDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailBtn == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned views, which is what lets the fields be
      // declared non-null.
      return new AccountRecordMyIncomeLayoutBinding((NestedScrollView) rootView, agreementContainer,
          myIncomeAgreement, myIncomeCreateTime, myIncomeLicensePlan, myIncomeMoney,
          myIncomeOrderId, myIncomePhotoId, myIncomeSpecification, myIncomeStatus,
          myMoneyTitleView, photoIncomePhoto, specificationContainer, viewDetailBtn);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message for the example above ends in id/my_income_money.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
