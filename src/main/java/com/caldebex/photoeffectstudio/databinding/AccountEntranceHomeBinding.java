/*
 * Gives typed access to the seven required child views of the account_entrance_home layout, under
 * a LinearLayout root. The inflate overloads build the tree and pass its root to bind. bind looks
 * up each id in a fixed order and either returns a binding holding every view or throws, naming
 * the first id that was not found. Callers read the public final fields directly, and getRoot
 * returns the root to place on screen.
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

public final class AccountEntranceHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout homeFacebookLayout;

  @NonNull
  public final LinearLayout homeLoginGoogle;

  @NonNull
  public final TextView homeRegister;

  /**
   * Typed only as View, so a caller that needs a specific subclass must cast it.
   */
  @NonNull
  public final View homeSpaceView;

  @NonNull
  public final TextView homeTvLogin;

  @NonNull
  public final TextView homeTvTerms;

  @NonNull
  public final ImageView termsCheckButton;

  private AccountEntranceHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homeFacebookLayout, @NonNull LinearLayout homeLoginGoogle,
      @NonNull TextView homeRegister, @NonNull View homeSpaceView, @NonNull TextView homeTvLogin,
      @NonNull TextView homeTvTerms, @NonNull ImageView termsCheckButton) {
    this.rootView = rootView;
    this.homeFacebookLayout = homeFacebookLayout;
    this.homeLoginGoogle = homeLoginGoogle;
    this.homeRegister = homeRegister;
    this.homeSpaceView = homeSpaceView;
    this.homeTvLogin = homeTvLogin;
    this.homeTvTerms = homeTvTerms;
    this.termsCheckButton = termsCheckButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountEntranceHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountEntranceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not parent, is returned to bind, while
    // parent still supplies layout params. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.account_entrance_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountEntranceHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Assigning id before each search is what lets a break report the right view. For example, a
    // missing home_space_view skips the last three lookups and reports that id.
    missingId: {
      id = R.id.homeFacebookLayout;
      LinearLayout homeFacebookLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeFacebookLayout == null) {
        break missingId;
      }

      id = R.id.home_login_google;
      LinearLayout homeLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (homeLoginGoogle == null) {
        break missingId;
      }

      id = R.id.homeRegister;
      TextView homeRegister = ViewBindings.findChildViewById(rootView, id);
      if (homeRegister == null) {
        break missingId;
      }

      id = R.id.home_space_view;
      View homeSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (homeSpaceView == null) {
        break missingId;
      }

      id = R.id.homeTvLogin;
      TextView homeTvLogin = ViewBindings.findChildViewById(rootView, id);
      if (homeTvLogin == null) {
        break missingId;
      }

      id = R.id.homeTvTerms;
      TextView homeTvTerms = ViewBindings.findChildViewById(rootView, id);
      if (homeTvTerms == null) {
        break missingId;
      }

      id = R.id.terms_check_button;
      ImageView termsCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new AccountEntranceHomeBinding((LinearLayout) rootView, homeFacebookLayout,
          homeLoginGoogle, homeRegister, homeSpaceView, homeTvLogin, homeTvTerms, termsCheckButton);
    }
    // getResourceName yields the full package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
