/*
 * Binds the fotor_custom_alert_dialog layout: title row with icon, message scroll area,
 * custom-content frames, scroll indicators and spacer. It exposes fourteen views plus the root.
 * bind looks up thirteen of them by id in a fixed order and uses the root itself as parentPanel.
 * The first missing id aborts binding with an exception naming it. The inflate overloads create
 * the layout and hand its root to bind.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorCustomAlertDialogBinding implements ViewBinding {
  /**
   * The same object as parentPanel; both come from rootView cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotorTextView alertTitle;

  @NonNull
  public final FrameLayout contentPanel;

  @NonNull
  public final FrameLayout custom;

  @NonNull
  public final FrameLayout customPanel;

  @NonNull
  public final NestedScrollView customScrollView;

  /**
   * Looked up under the framework id android.R.id.icon, not an app id, so the layout must give it
   * that framework id.
   */
  @NonNull
  public final ImageView icon;

  /**
   * Also under a framework id, android.R.id.message, though its type is the app's FotorTextView.
   */
  @NonNull
  public final FotorTextView message;

  /**
   * Not looked up by id; bind assigns the root view itself to this field.
   */
  @NonNull
  public final LinearLayout parentPanel;

  @NonNull
  public final View scrollIndicatorDown;

  @NonNull
  public final View scrollIndicatorUp;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View textSpacerNoButtons;

  @NonNull
  public final LinearLayout titleTemplate;

  @NonNull
  public final LinearLayout topPanel;

  private FotorCustomAlertDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FotorTextView alertTitle, @NonNull FrameLayout contentPanel,
      @NonNull FrameLayout custom, @NonNull FrameLayout customPanel,
      @NonNull NestedScrollView customScrollView, @NonNull ImageView icon,
      @NonNull FotorTextView message, @NonNull LinearLayout parentPanel,
      @NonNull View scrollIndicatorDown, @NonNull View scrollIndicatorUp,
      @NonNull NestedScrollView scrollView, @NonNull View textSpacerNoButtons,
      @NonNull LinearLayout titleTemplate, @NonNull LinearLayout topPanel) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.contentPanel = contentPanel;
    this.custom = custom;
    this.customPanel = customPanel;
    this.customScrollView = customScrollView;
    this.icon = icon;
    this.message = message;
    this.parentPanel = parentPanel;
    this.scrollIndicatorDown = scrollIndicatorDown;
    this.scrollIndicatorUp = scrollIndicatorUp;
    this.scrollView = scrollView;
    this.textSpacerNoButtons = textSpacerNoButtons;
    this.titleTemplate = titleTemplate;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorCustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent for layout params but attaches only through addView, so bind gets
   * this layout's root; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FotorCustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fotor_custom_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorCustomAlertDialogBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Order is alertTitle, contentPanel, custom, customPanel, customScrollView, icon, message,
    // then the root cast, then scrollIndicatorDown through topPanel. The first missing view in
    // this order is the one reported.
    missingId: {
      id = R.id.alertTitle;
      FotorTextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      FrameLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.custom;
      FrameLayout custom = ViewBindings.findChildViewById(rootView, id);
      if (custom == null) {
        break missingId;
      }

      id = R.id.customPanel;
      FrameLayout customPanel = ViewBindings.findChildViewById(rootView, id);
      if (customPanel == null) {
        break missingId;
      }

      id = R.id.customScrollView;
      NestedScrollView customScrollView = ViewBindings.findChildViewById(rootView, id);
      if (customScrollView == null) {
        break missingId;
      }

      // For this framework id, getResourceName would report android:id/icon instead of an
      // app-package name.
      id = android.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = android.R.id.message;
      FotorTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root is taken directly
      // here; no null check is needed because it is the argument itself. A root that is not a
      // LinearLayout throws ClassCastException here, after the first seven lookups have succeeded.
      LinearLayout parentPanel = (LinearLayout) rootView;

      id = R.id.scrollIndicatorDown;
      View scrollIndicatorDown = ViewBindings.findChildViewById(rootView, id);
      if (scrollIndicatorDown == null) {
        break missingId;
      }

      id = R.id.scrollIndicatorUp;
      View scrollIndicatorUp = ViewBindings.findChildViewById(rootView, id);
      if (scrollIndicatorUp == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textSpacerNoButtons;
      View textSpacerNoButtons = ViewBindings.findChildViewById(rootView, id);
      if (textSpacerNoButtons == null) {
        break missingId;
      }

      // The resource name is title_template in snake case while the field is titleTemplate; an
      // error here names title_template.
      id = R.id.title_template;
      LinearLayout titleTemplate = ViewBindings.findChildViewById(rootView, id);
      if (titleTemplate == null) {
        break missingId;
      }

      id = R.id.topPanel;
      LinearLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as parentPanel, so both fields hold one object.
      return new FotorCustomAlertDialogBinding((LinearLayout) rootView, alertTitle, contentPanel,
          custom, customPanel, customScrollView, icon, message, parentPanel, scrollIndicatorDown,
          scrollIndicatorUp, scrollView, textSpacerNoButtons, titleTemplate, topPanel);
    }
    // The exception carries the full resource name of the first id not found; later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
