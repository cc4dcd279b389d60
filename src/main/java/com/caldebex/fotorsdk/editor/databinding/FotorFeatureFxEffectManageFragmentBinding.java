/*
 * Binds the effect-manage screen layout to typed final fields: a LinearLayout root with a pack
 * switch, a switch status label, two RecyclerViews and a Toolbar. inflate builds the view tree
 * from the layout and hands it to bind. bind resolves all five children in a fixed order and stops
 * at the first one that is absent. The fields then give direct access to those views without
 * repeated ID lookups.
 */
package com.caldebex.fotorsdk.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

public final class FotorFeatureFxEffectManageFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat effectPackSwitch;

  @NonNull
  public final FotorTextView fotorSwitchStatusText;

  @NonNull
  public final RecyclerView fxEffectPackDetailInfo;

  @NonNull
  public final RecyclerView fxEffectPackSummary;

  @NonNull
  public final Toolbar toolBar;

  private FotorFeatureFxEffectManageFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat effectPackSwitch, @NonNull FotorTextView fotorSwitchStatusText,
      @NonNull RecyclerView fxEffectPackDetailInfo, @NonNull RecyclerView fxEffectPackSummary,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.effectPackSwitch = effectPackSwitch;
    this.fotorSwitchStatusText = fotorSwitchStatusText;
    this.fxEffectPackDetailInfo = fxEffectPackDetailInfo;
    this.fxEffectPackSummary = fxEffectPackSummary;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotorFeatureFxEffectManageFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the root can be added to a
    // container later through getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotorFeatureFxEffectManageFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the layout params here. Attachment happens in the
    // next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.fotor_feature_fx_effect_manage_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotorFeatureFxEffectManageFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, so only a full set of five views
    // reaches the constructor.
    missingId: {
      id = R.id.effect_pack_switch;
      SwitchCompat effectPackSwitch = ViewBindings.findChildViewById(rootView, id);
      if (effectPackSwitch == null) {
        break missingId;
      }

      id = R.id.fotor_switch_status_text;
      FotorTextView fotorSwitchStatusText = ViewBindings.findChildViewById(rootView, id);
      if (fotorSwitchStatusText == null) {
        break missingId;
      }

      id = R.id.fx_effect_pack_detail_info;
      RecyclerView fxEffectPackDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (fxEffectPackDetailInfo == null) {
        break missingId;
      }

      id = R.id.fx_effect_pack_summary;
      RecyclerView fxEffectPackSummary = ViewBindings.findChildViewById(rootView, id);
      if (fxEffectPackSummary == null) {
        break missingId;
      }

      // This ID is written toolBar, unlike the snake_case IDs above, and must match the layout
      // exactly.
      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // With all lookups done, the root is cast to LinearLayout, which throws ClassCastException
      // for any other root type.
      return new FotorFeatureFxEffectManageFragmentBinding((LinearLayout) rootView, effectPackSwitch,
          fotorSwitchStatusText, fxEffectPackDetailInfo, fxEffectPackSummary, toolBar);
    }
    // For example, if fx_effect_pack_summary is absent, id still holds that ID and the message
    // names it, while the toolbar lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
