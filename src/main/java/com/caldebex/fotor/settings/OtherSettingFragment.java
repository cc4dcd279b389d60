/*
 * Builds the "other" settings page from an XML preference resource and routes clicks on the five
 * preferences it looks up. The clicks clear the cache after a confirmation, open Instagram or
 * Facebook, open the about page, or share an invite. The overridden getters give the base fragment
 * its tag, resource id and title. initPreferences finds each row by its key string and registers
 * this fragment as the click handler, and onPreferenceClick matches the clicked row by reference
 * against those fields. Cache clearing runs from a confirmation dialog through
 * ClearCachePreference, which reports back through clearCacheListener to show progress and a
 * toast.
 */
package com.caldebex.fotor.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import com.bytedance.sdk.openadsdk.constants.PhDbuA;
import com.caldebex.fotor.App;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.preference.ClearCachePreference;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.share.ShareActivity;
import com.caldebex.fotorsdk.share.executor.ShareParams;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.photoeffectstudio.R;

import java.util.Locale;

public class OtherSettingFragment extends SettingPreferenceFragment {
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(OtherSettingFragment.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    /**
     * Kept so that onPreferenceClick can compare by reference; each stays null until
     * initPreferences runs.
     */
    private Preference likeUsPreference, followUsPreference, inviteFriendsPreference, aboutPreference;
    private ClearCachePreference clearCachePreference;

    @Override
    String getTagName() {
        return "TAG_OTHER";
    }

    @Override
    int getPreferencesResId() {
        return R.xml.preferences_other;
    }

    @Override
    String getTitleText() {
        return getString(R.string.setting_main_other_category);
    }

    @Override
    void initPreferences() {
        PreferenceGroup preferenceScreen = getPreferenceScreen();
        // The XML must declare this key with a ClearCachePreference, or the lookup and cast fail
        // here.
        clearCachePreference = (ClearCachePreference) preferenceScreen.findPreference(getString(R.string.setting_key_delete_cache));
        clearCachePreference.setListener(clearCacheListener);
        clearCachePreference.setWidgetLayoutResource(R.layout.delete_cache_preference_layout);
        clearCachePreference.setOnPreferenceClickListener(this);

        followUsPreference = preferenceScreen.findPreference(getString(R.string.setting_key_follow_us));
        followUsPreference.setOnPreferenceClickListener(this);
        aboutPreference = preferenceScreen.findPreference(getString(R.string.setting_key_about));
        aboutPreference.setOnPreferenceClickListener(this);
        inviteFriendsPreference = preferenceScreen.findPreference(getString(R.string.setting_key_invite_friends));
        inviteFriendsPreference.setOnPreferenceClickListener(this);
        likeUsPreference = preferenceScreen.findPreference(getString(R.string.setting_key_like_us));
        likeUsPreference.setOnPreferenceClickListener(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The superclass handles the click first; returning true marks every click as handled,
        // even one that matches none of the fields.
        super.onPreferenceClick(preference);
        if (preference == clearCachePreference) {
            showClearCacheDialog();
        } else if (preference == followUsPreference) {
            openInstagram();
        } else if (preference == aboutPreference) {
            startEditPreference(preference, PreferenceType.ABOUT, false);
        } else if (preference == inviteFriendsPreference) {
            // The invite share carries a title, a description, the store download link from
            // App.marketType and a bundled thumbnail, and is then handed to ShareActivity.
            ShareParams params = new ShareParams(3);
            params.setTitle(getString(R.string.setting_invite_subjuect));
            String url = App.marketType.getDownloadURL();
            Locale.getDefault().getLanguage();
            params.setDesc(getString(R.string.setting_invite_content));
            params.setUrl(url);
            params.setImageThumbResId(R.raw.fotor_share_icon);
            ShareActivity.launchSimple(getActivity(), params);
        } else if (preference == likeUsPreference) {
            openFacebook();
        }
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initPreferences ran; otherwise the
        // preference's cache-size task is cancelled.
        if (clearCachePreference != null) {
            clearCachePreference.cancelSizeTask();
        }
    }

    private void openInstagram() {
        logger.debug(PhDbuA.yZNiAZewkJ);
        Uri uri = Uri.parse("http://instagram.com/_u/example_app");
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
        // Tying the intent to the Instagram app's package makes startActivity throw
        // ActivityNotFoundException when that app is missing, which sends the user to the web
        // profile instead.
        likeIng.setPackage("com.instagram.android");
        try {
            startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://i.instagram.com/example_app/")));
        }
    }

    private void openFacebook() {
        logger.debug("onLikeUs_FB");
        // The fb scheme opens only if an installed app handles it; otherwise the catch opens the
        // mobile web page for the same page id.
        Uri uri = Uri.parse("fb://page/100000000000001");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.facebook.com/profile.php?id=100000000000001")));
        }
    }

    private void showClearCacheDialog() {
        // Any exception while building or showing the dialog is swallowed, so the click then has
        // no effect.
        try {
            FragmentManager fm = getChildFragmentManager();
            // Checking the tag first stops a repeated tap from stacking two confirmation dialogs.
            if (fm.findFragmentByTag("Clear_Cache_Confirm") == null) {
                FotorAlertDialog alertDialog = FotorAlertDialog.newInstance();
                Bundle arguments = new Bundle();
                arguments.putCharSequence("TITLE", getText(R.string.clear_cache_title));
                arguments.putCharSequence("MESSAGE", getText(R.string.clear_cache_content));
                arguments.putCharSequence("NEGATIVE_BUTTON_TEXT", getText(android.R.string.no));
                arguments.putCharSequence("POSITIVE_BUTTON_TEXT", getText(android.R.string.ok));
                alertDialog.setArguments(arguments);
                alertDialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
                    @Override
                    public void onPositiveClick(FotorAlertDialog dialog) {
                        // Only the positive button acts; the negative and neutral handlers leave
                        // the cache untouched.
                        if (clearCachePreference != null) {
                            clearCachePreference.clearCache();
                        }
                    }

                    @Override
                    public void onNegativeClick(FotorAlertDialog dialog) {

                    }

                    @Override
                    public void onNeutralClick(FotorAlertDialog dialog) {

                    }
                });
                alertDialog.show(getChildFragmentManager(), "Clear_Cache_Confirm");
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * The progress dialog and the toast are each made on first use and reused on later clears;
     * while the fragment has no activity they are not made, and nothing is shown.
     */
    private final ClearCachePreference.ClearCacheListener clearCacheListener = new ClearCachePreference.ClearCacheListener() {
        private FotorProgressDialog progressDialog;
        private EToast toast;

        @Override
        public void onClearFinished() {
            // Dismissed only if onClearStarted managed to create it.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (toast == null && getActivity() != null) {
                toast = EToast.makeText(getActivity(), R.string.clear_cache_cleared, 0);
            }
            if (toast != null) {
                toast.show();
            }
        }

        @Override
        public void onClearStarted() {
            if (progressDialog == null && getActivity() != null) {
                progressDialog = new FotorProgressDialog(getActivity());
                // Not cancelable, so it stays up until onClearFinished dismisses it.
                progressDialog.setCancelable(false);
                progressDialog.setMessage(getString(R.string.clear_cache_clearing));
            }
            if (progressDialog != null) {
                progressDialog.show();
            }
        }
    };
}
