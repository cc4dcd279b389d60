/*
 * Binds the setting_network_account_pref_widget layout to typed fields. The inflate overloads
 * build the view tree and pass its root to bind, which finds the one required child button and
 * wraps it with the CardView root. A missing child ends in a NullPointerException that names the
 * absent ID, so callers get either a fully populated object or an exception.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorStaticTextView;
import com.caldebex.photoeffectstudio.R;

public final class SettingNetworkAccountPrefWidgetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FotorStaticTextView settingNetworkAccountButton;

  private SettingNetworkAccountPrefWidgetBinding(@NonNull CardView rootView,
      @NonNull FotorStaticTextView settingNetworkAccountButton) {
    this.rootView = rootView;
    this.settingNetworkAccountButton = settingNetworkAccountButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingNetworkAccountPrefWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingNetworkAccountPrefWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets its layout params from it, but attaching is left to
    // the step below. When attachToParent is true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.setting_network_account_pref_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingNetworkAccountPrefWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.setting_network_account_button;
      FotorStaticTextView settingNetworkAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (settingNetworkAccountButton == null) {
        break missingId;
      }

      return new SettingNetworkAccountPrefWidgetBinding((CardView) rootView,
          settingNetworkAccountButton);
    }
    // This line is reached only through break missingId, so id still holds the lookup that failed,
    // and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
