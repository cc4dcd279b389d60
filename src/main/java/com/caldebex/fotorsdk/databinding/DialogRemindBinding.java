/*
 * Maps the dialog_remind layout onto ten typed fields under a ConstraintLayout root: a
 * RoundConstraintLayout panel, close and top-icon images, title, content and don't-again texts, an
 * active FotorTextView button, an inactive TextView button, and two plain spacer views. The
 * inflate overloads create the view tree and pass it to bind. bind looks up each child by id in a
 * fixed order and throws NullPointerException on the first one absent, so an instance exists only
 * once all ten references are present.
 */
package com.caldebex.fotorsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.RoundConstraintLayout;

public final class DialogRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout clPanel;

  @NonNull
  public final ImageView ivRemindClose;

  @NonNull
  public final ImageView ivRemindTopIcon;

  @NonNull
  public final TextView tvDontAgain;

  @NonNull
  public final FotorTextView tvRemindActiveBtn;

  @NonNull
  public final TextView tvRemindContent;

  @NonNull
  public final TextView tvRemindInactiveBtn;

  @NonNull
  public final TextView tvRemindTitle;

  /**
   * Typed as plain View, so the layout may declare any view class under this id without breaking
   * bind.
   */
  @NonNull
  public final View viewRemindPaddingBottom;

  @NonNull
  public final View viewRemindPaddingTop;

  /**
   * Private, and reached only from bind after all ten lookups succeed.
   */
  private DialogRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout clPanel, @NonNull ImageView ivRemindClose,
      @NonNull ImageView ivRemindTopIcon, @NonNull TextView tvDontAgain,
      @NonNull FotorTextView tvRemindActiveBtn, @NonNull TextView tvRemindContent,
      @NonNull TextView tvRemindInactiveBtn, @NonNull TextView tvRemindTitle,
      @NonNull View viewRemindPaddingBottom, @NonNull View viewRemindPaddingTop) {
    this.rootView = rootView;
    this.clPanel = clPanel;
    this.ivRemindClose = ivRemindClose;
    this.ivRemindTopIcon = ivRemindTopIcon;
    this.tvDontAgain = tvDontAgain;
    this.tvRemindActiveBtn = tvRemindActiveBtn;
    this.tvRemindContent = tvRemindContent;
    this.tvRemindInactiveBtn = tvRemindInactiveBtn;
    this.tvRemindTitle = tvRemindTitle;
    this.viewRemindPaddingBottom = viewRemindPaddingBottom;
    this.viewRemindPaddingTop = viewRemindPaddingTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the root itself and parent only
    // shapes its layout params. The manual addView below then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemindBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.clPanel;
      // findChildViewById takes its return type from the variable. A view under this id that is
      // not a RoundConstraintLayout therefore fails with ClassCastException before reaching the
      // null check.
      RoundConstraintLayout clPanel = ViewBindings.findChildViewById(rootView, id);
      if (clPanel == null) {
        break missingId;
      }

      id = R.id.iv_remind_close;
      ImageView ivRemindClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRemindClose == null) {
        break missingId;
      }

      id = R.id.iv_remind_top_icon;
      ImageView ivRemindTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRemindTopIcon == null) {
        break missingId;
      }

      id = R.id.tv_dont_again;
      TextView tvDontAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvDontAgain == null) {
        break missingId;
      }

      id = R.id.tv_remind_active_btn;
      // The same inference rule applies: this id must resolve to a FotorTextView, not just any
      // TextView.
      FotorTextView tvRemindActiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindActiveBtn == null) {
        break missingId;
      }

      id = R.id.tv_remind_content;
      TextView tvRemindContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindContent == null) {
        break missingId;
      }

      id = R.id.tv_remind_inactive_btn;
      TextView tvRemindInactiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindInactiveBtn == null) {
        break missingId;
      }

      id = R.id.tv_remind_title;
      TextView tvRemindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTitle == null) {
        break missingId;
      }

      id = R.id.view_remind_padding_bottom;
      // Declared as View, this lookup accepts any view class under the id; only absence is an
      // error.
      View viewRemindPaddingBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewRemindPaddingBottom == null) {
        break missingId;
      }

      id = R.id.view_remind_padding_top;
      View viewRemindPaddingTop = ViewBindings.findChildViewById(rootView, id);
      if (viewRemindPaddingTop == null) {
        break missingId;
      }

      // Argument order matches the constructor parameters. The cast needs the layout root to be a
      // ConstraintLayout.
      return new DialogRemindBinding((ConstraintLayout) rootView, clPanel, ivRemindClose,
          ivRemindTopIcon, tvDontAgain, tvRemindActiveBtn, tvRemindContent, tvRemindInactiveBtn,
          tvRemindTitle, viewRemindPaddingBottom, viewRemindPaddingTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If, say, tv_remind_title is missing, the seven lookups before it succeeded and the two
    // padding views are never searched. The message names only that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
