/*
 * Shows an auto-clear switch in a settings list whose state only changes after a request made
 * through SplashLoader.u succeeds. Binding reads the current status from SplashLoader's user clear
 * info, then wires a check listener that undoes every tap and a click listener that decides what
 * the tap means. Turning on asks for confirmation; turning off needs a subscription, or for
 * non-subscribers offers one instead. Confirmed changes go through clearData, which sets
 * suppressCheckChange before moving the switch so the check listener lets that one change stand.
 * setActivity must be called first, or clicks show no dialog and clearData does nothing.
 */
package com.caldebex.fotor.preference;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.blankj.utilcode.util.ThreadUtils;
import com.caldebex.fotor.utils.SplashLoader;
import com.caldebex.fotorsdk.account.pojo.UserClearInfoResp;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.utils.FOSubscribeHelper;
import com.caldebex.fotorsdk.widget.CommonFotorAlertDialog;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.AnalyticsHub;

public final class UserDataClearPreference extends Preference {
    private FragmentActivity activity;
    /**
     * Set just before clearData moves the switch; the check listener reads it to keep that change,
     * and resets it afterwards.
     */
    private boolean suppressCheckChange;
    /**
     * Becomes true only when a non-subscriber accepts the subscribe offer; set back to false by a
     * later click from a subscriber, or by a click to turn auto clear on.
     */
    private boolean subscribeRequested;
    /**
     * Null until the first bind, and replaced by the view found on each later bind.
     */
    private Switch syncSwitch;

    public UserDataClearPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // A toggle by the user is reverted; only a change made after a finished request is kept.
    private static final void onBindViewHolder$lambda$0(UserDataClearPreference this$0, CompoundButton buttonView, boolean isChecked) {
        if (!this$0.suppressCheckChange) {
            Switch switchView = this$0.syncSwitch;
            if (switchView != null) {
                switchView.setChecked(!switchView.isChecked());
            }
        }
        // Cleared on every call, so a suppress applies only to the next change after clearData.
        this$0.suppressCheckChange = false;
    }

    private static final void onBindViewHolder$lambda$1(UserDataClearPreference this$0, View view) {
        Switch switchView = this$0.syncSwitch;
        // CompoundButton toggles before it calls the click listener, and the check listener has
        // already reverted that toggle. So isChecked here still holds the state from before the
        // tap, and true means the user wants auto clear off.
        if (switchView.isChecked()) {
            FragmentActivity fragmentActivity = this$0.activity;
            FragmentManager supportFragmentManager = fragmentActivity != null ? fragmentActivity.getSupportFragmentManager() : null;
            if (supportFragmentManager != null) {
                // Turning auto clear off is only possible for subscribers
                if (SubscriptionManager.getInstance().isProUser()) {
                    this$0.subscribeRequested = false;
                    this$0.clearData(false, this$0.syncSwitch);
                } else {
                    CommonFotorAlertDialog.Factory factory = CommonFotorAlertDialog.Factory;
                    Context context = this$0.activity;
                    String string = context != null ? context.getString(R.string.setting_clear_data_close_title_str) : null;
                    Context context2 = this$0.activity;
                    String string2 = context2 != null ? context2.getString(R.string.setting_clear_data_close_dialog_content_str) : null;
                    Context context3 = this$0.activity;
                    String string3 = context3 != null ? context3.getString(R.string.string_cancel) : null;
                    Context context4 = this$0.activity;
                    CommonFotorAlertDialog closeDialog = factory.createWithOptions(string, string2, string3, context4 != null ? context4.getString(R.string.my_task_subscribe) : null, 0, false);
                    // -1 is the value of DialogInterface.BUTTON_POSITIVE, the subscribe button
                    // here; cancel leaves the switch on and changes nothing.
                    closeDialog.setClickListener((dialogInterface, type) -> onBindViewHolder$lambda$1$lambda$3(this$0, closeDialog, dialogInterface, type));
                    closeDialog.show(supportFragmentManager, "OpenClearDataDialog");
                }
            }
        } else {
            this$0.subscribeRequested = false;
            FragmentActivity fragmentActivity2 = this$0.activity;
            FragmentManager supportFragmentManager2 = fragmentActivity2 != null ? fragmentActivity2.getSupportFragmentManager() : null;
            if (supportFragmentManager2 != null) {
                // Turning auto clear on shows a dialog with default content and only proceeds once
                // it is confirmed.
                CommonFotorAlertDialog commonFotorAlertDialog = new CommonFotorAlertDialog();
                commonFotorAlertDialog.setClickListener((dialogInterface, type) -> onBindViewHolder$lambda$1$lambda$4(this$0, dialogInterface, type));
                commonFotorAlertDialog.show(supportFragmentManager2, "OpenClearDataDialog");
            }
        }
        // Reported on every tap, whichever branch ran, even when no dialog could be shown.
        AnalyticsHub.reportEventWithParam("fotor_mobile$click_up$index_left_sidebar", "button_position", "data_clear");
    }

    private static final void onBindViewHolder$lambda$1$lambda$3(UserDataClearPreference this$0, CommonFotorAlertDialog this_apply, DialogInterface dialogInterface, int type) {
        if (type == -1) {
            // Left true so callers can later see through isSubscribeRequested that the user went
            // to subscribe from this dialog.
            this$0.subscribeRequested = true;
            FOSubscribeHelper.handlerGoSubscribe(this_apply.getContext(), "", true, "data_clear");
        }
    }

    private static final void onBindViewHolder$lambda$1$lambda$4(UserDataClearPreference this$0, DialogInterface dialogInterface, int type) {
        if (type == -1) {
            this$0.clearData(true, this$0.syncSwitch);
        }
    }

    public final boolean isSubscribeRequested() {
        return this.subscribeRequested;
    }

    public final Switch getSyncSwitch() {
        return this.syncSwitch;
    }

    /**
     * Shows a progress dialog until SplashLoader answers. On success the switch is moved to
     * enabled; on error it keeps the state it showed before the tap.
     */
    public final void clearData(final boolean enabled, final Switch switchView) {
        if (this.activity == null) {
            return;
        }
        final ProgressDialog progressDialog = new ProgressDialog(this.activity);
        progressDialog.show();
        // SplashLoader.u takes the error action before the success action and runs them on an IO
        // thread: both touch views, so they are posted to the main thread.
        SplashLoader.Companion.getInstance().u(enabled,
                () -> ThreadUtils.runOnUiThread(() -> clearData$lambda$3(progressDialog)),
                () -> ThreadUtils.runOnUiThread(() -> clearData$lambda$2(this, switchView, enabled, progressDialog)));
    }

    private static final void clearData$lambda$2(final UserDataClearPreference this$0, final Switch switchView, final boolean checked, final ProgressDialog dialog) {
        // Must be set before setChecked, because the check listener that setChecked fires reads it
        // to keep this change instead of reverting it.
        this$0.suppressCheckChange = true;
        if (switchView != null) {
            switchView.setChecked(checked);
        }
        dialog.dismiss();
    }

    /**
     * Only the dialog is closed, so a failed request leaves the switch as it was.
     */
    private static final void clearData$lambda$3(final ProgressDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        if (holder == null) {
            return;
        }
        this.syncSwitch = (Switch) holder.itemView.findViewById(R.id.sync_switch_image);
        Switch switchView = this.syncSwitch;
        if (switchView != null) {
            UserClearInfoResp userClearInfo = SplashLoader.Companion.getInstance().getUserClearInfo();
            // The old listener is removed first; otherwise restoring the stored state would look
            // like a tap and be reverted.
            switchView.setOnCheckedChangeListener(null);
            // Missing clear info counts as off.
            switchView.setChecked(userClearInfo != null ? userClearInfo.getAutoClearStatus() : false);
        }
        Switch checkedSwitch = this.syncSwitch;
        if (checkedSwitch != null) {
            checkedSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                    UserDataClearPreference.onBindViewHolder$lambda$0(UserDataClearPreference.this, compoundButton, z);
                }
            });
        }
        Switch clickedSwitch = this.syncSwitch;
        if (clickedSwitch != null) {
            clickedSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    UserDataClearPreference.onBindViewHolder$lambda$1(UserDataClearPreference.this, view);
                }
            });
        }
    }

    /**
     * With a null activity, clicks show no dialog and clearData returns at once.
     */
    public final void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }
}
