/*
 * Binds a LinearLayout-rooted layout holding a button, an image, a RecyclerView and two text views
 * to typed fields. inflate creates the tree from its layout resource and optionally attaches it to
 * a parent. bind then finds the five children by ID in order and either returns a binding with all
 * of them or throws, naming the first missing ID.
 */
package com.caldebex.fotorsdk.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.store.R;

public final class ActivitySubscribeTest2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button subscribeTestbButton;

  @NonNull
  public final ImageView subscribeTestbClose;

  @NonNull
  public final RecyclerView subscribeTestbList;

  @NonNull
  public final TextView subscribeTestbPrice;

  @NonNull
  public final TextView subscribeTestbService;

  private ActivitySubscribeTest2Binding(@NonNull LinearLayout rootView,
      @NonNull Button subscribeTestbButton, @NonNull ImageView subscribeTestbClose,
      @NonNull RecyclerView subscribeTestbList, @NonNull TextView subscribeTestbPrice,
      @NonNull TextView subscribeTestbService) {
    this.rootView = rootView;
    this.subscribeTestbButton = subscribeTestbButton;
    this.subscribeTestbClose = subscribeTestbClose;
    this.subscribeTestbList = subscribeTestbList;
    this.subscribeTestbPrice = subscribeTestbPrice;
    this.subscribeTestbService = subscribeTestbService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscribeTest2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscribeTest2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout parameters from it. Attaching is left to the
    // code below, so inflate returns the layout root, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_subscribe_test2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscribeTest2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The five lookups run in this order, so if both the button and the price view are absent, the
    // error names subscribe_testb_button.
    missingId: {
      id = R.id.subscribe_testb_button;
      Button subscribeTestbButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTestbButton == null) {
        break missingId;
      }

      id = R.id.subscribe_testb_close;
      ImageView subscribeTestbClose = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTestbClose == null) {
        break missingId;
      }

      id = R.id.subscribe_testb_list;
      RecyclerView subscribeTestbList = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTestbList == null) {
        break missingId;
      }

      id = R.id.subscribe_testb_price;
      TextView subscribeTestbPrice = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTestbPrice == null) {
        break missingId;
      }

      id = R.id.subscribe_testb_service;
      TextView subscribeTestbService = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTestbService == null) {
        break missingId;
      }

      // Reached only when all five views exist. The LinearLayout cast comes last, so a root of
      // another type throws ClassCastException only after every lookup passes.
      return new ActivitySubscribeTest2Binding((LinearLayout) rootView, subscribeTestbButton,
          subscribeTestbClose, subscribeTestbList, subscribeTestbPrice, subscribeTestbService);
    }
    // getResourceName yields a package:type/entry string, so a missing list view gives a message
    // ending in :id/subscribe_testb_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
