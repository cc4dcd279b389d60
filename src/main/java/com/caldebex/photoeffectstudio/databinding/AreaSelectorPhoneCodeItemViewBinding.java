/*
 * Holds direct references to the root RelativeLayout and four child views (areaCountryCode,
 * areaCountryName, areaPhoneCode and the RadioButton areaRadioView) of one inflated layout, so
 * callers can reach them without repeated lookups. Both inflate methods create the view tree and
 * end in bind, and bind can also wrap a root inflated elsewhere. bind looks up the four children
 * in a fixed order and throws a NullPointerException naming the first one that is absent, so a
 * binding object only exists once all four views were found.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public final class AreaSelectorPhoneCodeItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FotorTextView areaCountryCode;

  @NonNull
  public final FotorTextView areaCountryName;

  @NonNull
  public final FotorTextView areaPhoneCode;

  @NonNull
  public final RadioButton areaRadioView;

  private AreaSelectorPhoneCodeItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FotorTextView areaCountryCode, @NonNull FotorTextView areaCountryName,
      @NonNull FotorTextView areaPhoneCode, @NonNull RadioButton areaRadioView) {
    this.rootView = rootView;
    this.areaCountryCode = areaCountryCode;
    this.areaCountryName = areaCountryName;
    this.areaPhoneCode = areaPhoneCode;
    this.areaRadioView = areaRadioView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaSelectorPhoneCodeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters generated from a parent and is left
    // unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaSelectorPhoneCodeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because the inflater would otherwise
    // return the parent instead of the layout root that bind expects. A true attachToParent with a
    // null parent throws when addView is called.
    View root = inflater.inflate(R.layout.area_selector_phone_code_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaSelectorPhoneCodeItemViewBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported.
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id still holding the ID
    // that was missing; control reaches the return only if all four lookups succeed.
    missingId: {
      id = R.id.area_country_code;
      FotorTextView areaCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (areaCountryCode == null) {
        break missingId;
      }

      id = R.id.area_country_name;
      FotorTextView areaCountryName = ViewBindings.findChildViewById(rootView, id);
      if (areaCountryName == null) {
        break missingId;
      }

      id = R.id.area_phone_code;
      FotorTextView areaPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (areaPhoneCode == null) {
        break missingId;
      }

      id = R.id.area_radio_view;
      RadioButton areaRadioView = ViewBindings.findChildViewById(rootView, id);
      if (areaRadioView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // RelativeLayout.
      return new AreaSelectorPhoneCodeItemViewBinding((RelativeLayout) rootView, areaCountryCode,
          areaCountryName, areaPhoneCode, areaRadioView);
    }
    // Converts the numeric ID to its resource name so the message names the view. For example, if
    // only the radio button is absent, the message ends with the area_radio_view entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
