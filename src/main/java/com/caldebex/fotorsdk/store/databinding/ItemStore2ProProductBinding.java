/*
 * Turns the item_store2_pro_product layout into a holder: a FrameLayout root, two LinearLayouts
 * (content and itemStore2ProductLl), two text views for avg and price, three checked text views
 * for tag, title and trail, and a promotionalPrice TextView. inflate builds the tree, optionally
 * attaches it, and calls bind. bind resolves the eight ids in declaration order and builds the
 * object only once all are found; otherwise it throws, naming the first missing id.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.widget.FotorCheckedTextView;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class ItemStore2ProProductBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by R.id.content from this module's R class, imported from the store package, not
   * android.R.id.content.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FotorTextView itemStore2ProductAvg;

  @NonNull
  public final LinearLayout itemStore2ProductLl;

  @NonNull
  public final FotorTextView itemStore2ProductPrice;

  /**
   * Tag, title and trail share one checked text view type but are separate views with separate
   * ids. Each is looked up on its own and none stands in for another.
   */
  @NonNull
  public final FotorCheckedTextView itemStore2ProductTag;

  @NonNull
  public final FotorCheckedTextView itemStore2ProductTitle;

  @NonNull
  public final FotorCheckedTextView itemStore2ProductTrail;

  @NonNull
  public final TextView promotionalPrice;

  /**
   * Private; the only caller is bind, which passes arguments already checked as non-null in the
   * same order as the fields.
   */
  private ItemStore2ProProductBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout content, @NonNull FotorTextView itemStore2ProductAvg,
      @NonNull LinearLayout itemStore2ProductLl, @NonNull FotorTextView itemStore2ProductPrice,
      @NonNull FotorCheckedTextView itemStore2ProductTag,
      @NonNull FotorCheckedTextView itemStore2ProductTitle,
      @NonNull FotorCheckedTextView itemStore2ProductTrail, @NonNull TextView promotionalPrice) {
    this.rootView = rootView;
    this.content = content;
    this.itemStore2ProductAvg = itemStore2ProductAvg;
    this.itemStore2ProductLl = itemStore2ProductLl;
    this.itemStore2ProductPrice = itemStore2ProductPrice;
    this.itemStore2ProductTag = itemStore2ProductTag;
    this.itemStore2ProductTitle = itemStore2ProductTitle;
    this.itemStore2ProductTrail = itemStore2ProductTrail;
    this.promotionalPrice = promotionalPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStore2ProProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStore2ProProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the manual addView below is the only attach and
    // cannot add the root twice. A true flag with a null parent throws a NullPointerException
    // there.
    View root = inflater.inflate(R.layout.item_store2_pro_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStore2ProProductBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The eight lookups stop at the first failure. For example, if content, avg, ll and price are
    // found but the tag is absent, id ends as R.id.item_store2_product_tag, and title, trail and
    // promotional_price are never searched, so later missing views go unreported until this one
    // exists.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.item_store2_product_avg;
      FotorTextView itemStore2ProductAvg = ViewBindings.findChildViewById(rootView, id);
      if (itemStore2ProductAvg == null) {
        break missingId;
      }

      id = R.id.item_store2_product_ll;
      LinearLayout itemStore2ProductLl = ViewBindings.findChildViewById(rootView, id);
      if (itemStore2ProductLl == null) {
        break missingId;
      }

      id = R.id.item_store2_product_price;
      FotorTextView itemStore2ProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemStore2ProductPrice == null) {
        break missingId;
      }

      id = R.id.item_store2_product_tag;
      FotorCheckedTextView itemStore2ProductTag = ViewBindings.findChildViewById(rootView, id);
      if (itemStore2ProductTag == null) {
        break missingId;
      }

      id = R.id.item_store2_product_title;
      FotorCheckedTextView itemStore2ProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemStore2ProductTitle == null) {
        break missingId;
      }

      id = R.id.item_store2_product_trail;
      FotorCheckedTextView itemStore2ProductTrail = ViewBindings.findChildViewById(rootView, id);
      if (itemStore2ProductTrail == null) {
        break missingId;
      }

      // promotional_price is checked last, so its absence is reported only when the other seven
      // views are present.
      id = R.id.promotional_price;
      TextView promotionalPrice = ViewBindings.findChildViewById(rootView, id);
      if (promotionalPrice == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root, or it throws ClassCastException.
      return new ItemStore2ProProductBinding((FrameLayout) rootView, content, itemStore2ProductAvg,
          itemStore2ProductLl, itemStore2ProductPrice, itemStore2ProductTag, itemStore2ProductTitle,
          itemStore2ProductTrail, promotionalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full package:id/name form from getResourceName, for example "Missing
    // required view with ID: <package>:id/item_store2_product_tag".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
