/*
 * Shows an account row with a log-in/log-out button and the user's name, for use in a preference
 * screen. updateAccount stores the signed-in flag and name, and can call notifyChanged so the list
 * rebinds. Each bind, through onBindViewHolder and bindAccountView, copies those fields into the
 * button and the summary. A click on the button goes to an AccountClickListener with the button's
 * selected state. The first bind posts a sync request to an AccountSyncListener. When the
 * preference is not persistent, the flag and name survive a save and restore of instance state
 * through SavedState.
 */
package com.caldebex.fotor.settings;

import android.content.Context;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.photoeffectstudio.R;

public class NetworkAccountPreference extends Preference implements View.OnClickListener {
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(NetworkAccountPreference.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    private CharSequence userName;
    /**
     * Drives the button's selected state and label; it changes only through updateAccount, which
     * restore also reaches by way of setAccount.
     */
    private boolean authorized;
    /**
     * Every constructor sets this to true and the first bind clears it, so each instance asks for
     * a sync at most once.
     */
    private boolean needsSync;
    private AccountClickListener clickListener;
    private AccountSyncListener syncListener;
    private TextView accountButton;

    public NetworkAccountPreference(Context context) {
        super(context);
        needsSync = true;
    }

    public NetworkAccountPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        needsSync = true;
    }

    public NetworkAccountPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        needsSync = true;
    }

    /**
     * Runs on every bind, so the view always shows the current fields; a change made with notify
     * off shows only at the next bind.
     */
    protected void bindAccountView(View root) {
        logger.debug("###onBindView###:" + NetworkAccountPreference.this.hashCode());
        // 初始化
        accountButton = (TextView) root.findViewById(R.id.setting_network_account_button);
        accountButton.setOnClickListener(this);
        // The selected state doubles as the signed-in flag that onClick reports: after
        // setAccount(true, name) and a rebind, a click reports true.
        accountButton.setSelected(authorized);
        accountButton.setText(authorized ? R.string.accounts_log_out_button : R.string.accounts_log_in_btn_text);
        logger.debug("isAuthorized:" + authorized, "userName:" + userName);
        syncSummaryView(root);

        // Ask the listener to sync the account once, after the first bind
        if (needsSync) {
            // Cleared before posting, so a rebind before the posted task runs cannot post a second
            // request; if no sync listener is set yet, the one chance is still used up.
            needsSync = false;
            if (syncListener != null) {
                // Posting to a Handler delays the callback until this bind has returned, rather
                // than running the listener inside it.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        syncListener.onAccountSync(NetworkAccountPreference.this);
                    }
                });
            }
        }
    }

    /**
     * Always notifies, so the row rebinds with the new values.
     */
    public void setAccount(boolean isLogin, CharSequence name) {
        updateAccount(isLogin, name, true);
    }

    /**
     * With notify false, the fields change but the bound views keep their old text and state until
     * something else rebinds them.
     */
    public void updateAccount(boolean isLogin, CharSequence name, boolean notify) {
        userName = name;
        authorized = isLogin;
        logger.debug("userName:" + name, "isAuthorized:" + isLogin);
        if (notify) {
            notifyChanged();
        }
    }

    public void setClickListener(AccountClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSyncListener(AccountSyncListener syncListener) {
        this.syncListener = syncListener;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        bindAccountView(holder.itemView);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onAccountClick(this, v.isSelected());
        }
    }

    /**
     * Only a SavedState made by onSaveInstanceState is unpacked; anything else, null included,
     * goes to the superclass unchanged.
     */
    protected void onRestoreInstanceState(Parcelable state) {
        if (state == null || !state.getClass().equals(NetworkAccountPreference.SavedState.class)) {
            super.onRestoreInstanceState(state);
        } else {
            NetworkAccountPreference.SavedState myState = (NetworkAccountPreference.SavedState) state;
            super.onRestoreInstanceState(myState.getSuperState());
            // Goes through setAccount, so restored values also trigger notifyChanged and a rebind.
            setAccount(myState.isAuthorized, myState.userName);
        }
    }

    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Persistent preferences return only the superclass state, so the account fields are saved
        // only when the preference is not persistent.
        if (isPersistent()) {
            return superState;
        } else {
            NetworkAccountPreference.SavedState myState = new NetworkAccountPreference.SavedState(superState);
            myState.isAuthorized = authorized;
            // Turned into a String because SavedState writes it with writeString; a null name
            // stays null.
            myState.userName = userName == null ? null : userName.toString();
            return myState;
        }
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        super.onSetInitialValue(restorePersistedValue, defaultValue);
        logger.debug("restorePersistedValue:" + restorePersistedValue + ",defaultValue:" + defaultValue);
    }

    void syncSummaryView(View view) {
        TextView summaryView = (TextView) view.findViewById(android.R.id.summary);
        if (summaryView != null) {
            summaryView.setText(userName);
            // A null or empty name hides the summary completely rather than leaving a blank line.
            summaryView.setVisibility(TextUtils.isEmpty(userName) ? View.GONE : View.VISIBLE);
        }
    }

    public interface AccountClickListener {
        void onAccountClick(NetworkAccountPreference preference, boolean isAuthorized);
    }

    public interface AccountSyncListener {
        void onAccountSync(NetworkAccountPreference preference);
    }

    /**
     * After the superclass data, the parcel holds an int that is 1 or 0 for the flag and then the
     * name string; the Parcel constructor must read them in the same order that writeToParcel
     * writes them.
     */
    static class SavedState extends BaseSavedState {
        boolean isAuthorized;
        String userName;

        public SavedState(Parcel source) {
            super(source);
            isAuthorized = source.readInt() == 1;
            userName = source.readString();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(isAuthorized ? 1 : 0);
            dest.writeString(userName);
        }

        /**
         * Parcelable needs this to rebuild a SavedState from a parcel when state is restored.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

}
