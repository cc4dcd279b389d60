package com.caldebex.fotor.settings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.caldebex.fotor.App;
import com.caldebex.fotor.settings.update.model.CheckToUpdateResponse;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.account.utils.AccountAlertUtils;

import com.caldebex.fotor.settings.update.Utils.AppUpdateHelper;
import com.tradplus.ads.FotorApi;
import com.tradplus.ads.ProgressDialogHelper;

import java.util.Calendar;
import java.util.List;

public class AboutFragment extends AbsPreferenceFragment {

    private FotorTextView twitterView;
    private FotorTextView facebookView;
    private FotorTextView weiboView;
    private ImageView infoIcon;
    private FotorTextView descView;
    private TextView checkUpdateView;

    /**
     * Time of the previous info-icon tap, or 0 before the first one; the two counters below count
     * quick taps that follow it.
     */
    private long lastClickTime;
    private int tapCount;
    private int longTapCount;

    private View privacyLayout;
    private TextView privacyText;
    private ImageButton privacyCloseButton;

    private TextView privacyLink;// 隐私政策

    /**
     * Created on the first update check and reused by later ones.
     */
    private ProgressDialogHelper updateDialog;

    private void checkForUpdate() {
        if (updateDialog == null) {
            updateDialog = new ProgressDialogHelper(getActivity());
        }

        // A one-element array so the cancel listener can set a flag that the callbacks, created
        // earlier, still read; once the user cancels the progress dialog, a late result is dropped
        // without a toast or dialog.
        final boolean[] cancelled = {false};

        FotorApi.checkUpdateWithFirebase(getActivity(), new ApiRequests.ResponseCallback<CheckToUpdateResponse>() {
            @Override
            public void onSuccessed(CheckToUpdateResponse response) {
                // Results are also dropped when the fragment no longer has an activity, as every
                // branch below needs it.
                if (getActivity() != null && !cancelled[0]) {
                    updateDialog.dismissProgress();

                    if (response.data.forceUpdateInfo.isUpdate) {
                        AppUpdateHelper.showUpdateDialog(getActivity(), "", "dialog_tag");
                    } else {
                        AccountAlertUtils.showToast(getActivity(), R.string.setting_update_check_no_update);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getActivity() != null && !cancelled[0]) {
                    updateDialog.dismissProgress();
                    AccountAlertUtils.showErrorToast(getActivity(), msg);
                }
            }

        });

        // The listener is attached after the request has started; cancelling only hides the result
        // and does not stop the request.
        updateDialog.showProgress().setOnCancelListener( di -> {
            cancelled[0] = true;
        });
    }

    /**
     * 获取facebook 的地址,原生的地址根据本地是否有对应的app而选择是否可用，否则用基于h5的地址
     */
    private String getFacebookUrl() {
        // The web address is the default; it is replaced by the app-scheme address only when the
        // package is found and enabled, and a missing package leaves the default.
        String retUrl = "https://www.facebook.com/SampleApp-100000000000000/";
        PackageManager manager = getActivity().getPackageManager();
        try {
            ApplicationInfo info = manager.getApplicationInfo("com.faceb@@k.k@tana", 0);
            if (info.enabled) {
                retUrl = "fb://page/100000000000000";
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return retUrl;
    }

    /**
     * 判断app是否存在
     */
    private boolean isAppInstalled(String uri) {
        PackageManager pm = getActivity().getPackageManager();
        // Stays null when the package lookup throws, so the method returns false for a package
        // that is not installed.
        PackageInfo info = null;

        try {
            info = pm.getPackageInfo(uri, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (info == null) {
            return false;
        }

        return true;
    }

    @Override
    public boolean onBackPressed() {
        // While the privacy overlay is showing, back only hides it and returns true to mark the
        // press as handled; otherwise false lets back go on as usual.
        final int visibility = privacyLayout.getVisibility();
        if (visibility == View.VISIBLE) {
            privacyLayout.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.setting_about, container, false);

    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; any view other than the privacy link or close
        // button goes to onSocialClick, which ignores views it does not match.
        super.onClick(v);
        if (v == privacyLink) {
            privacyLayout.setVisibility(View.VISIBLE);
        } else if (v == privacyCloseButton) {
            privacyLayout.setVisibility(View.GONE);
        } else {
            onSocialClick(v);
        }
    }

    private void openUrl(String uri) {
        Uri webpage = Uri.parse(uri);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(webpage);
        // The view intent is started only when at least one activity can handle it; with none, the
        // click does nothing.
        List<ResolveInfo> resolveInfos =
                getActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        if (!resolveInfos.isEmpty()) {
            startActivity(intent);
        }
    }

    private void onSocialClick(View v) {
        final String twitterHome = "https://twitter.com/sample_app";
        final String facebookHome = "https://www.facebook.com/SampleApp-100000000000000/";

        final String wbHome = "https://www.instagram.com/sample_app/";
        // Each service first tries its app's own URI when the app package is installed and falls
        // back to the web page if starting that activity throws.
        if (v == twitterView) {
            if (isAppInstalled("com.twitter.android")) {
                try {
                    String uri = "twitter://user?screen_name=sample_app";
                    Intent atP = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    startActivity(atP);
                } catch (Exception e) {
                    openUrl(twitterHome);
                }
            } else {
                openUrl(twitterHome);
            }
        } else if (v == facebookView) {
            // Needs both checks: isAppInstalled only tests presence, while getFacebookUrl also
            // needs the app enabled, so a disabled app still ends up at the web address via
            // openUrl.
            if (isAppInstalled("com.faceb@@k.k@tana")) {
                String facebookUrl = getFacebookUrl();
                if (facebookUrl.startsWith("fb://")) {
                    Intent nIntent = new Intent(android.content.Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(facebookUrl);
                    nIntent.setData(uri);
                    startActivity(nIntent);
                } else {
                    openUrl(facebookUrl);
                }
            } else {
                openUrl(facebookHome);
            }
        } else if (v == weiboView) {
            if (isAppInstalled("com.instagram.android")) {
                try {
                    String t = "instagram://user?username=sample_app";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(t));
                    startActivity(intent);
                } catch (Exception e) {
                    openUrl(wbHome);
                }
            } else {
                openUrl(wbHome);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView versionLabel = (TextView) view.findViewById(R.id.setting_about_version);
        versionLabel.setText(getString(R.string.setting_about_version, App.instance.getVersionName()));

        privacyLink = (TextView) view.findViewById(R.id.setting_about_privacy);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(privacyLink.getText());
        // A URLSpan over the whole text gives the label link styling; the "#" target is never
        // opened, because the tap is handled by the click listener set below.
        builder.setSpan(new URLSpan("#"), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyLink.setText(builder, TextView.BufferType.SPANNABLE);

        privacyLayout = view.findViewById(R.id.setting_about_privacy_layout);
        // The overlay takes taps itself so they do not reach the views beneath it.
        privacyLayout.setOnClickListener(v -> { });
        privacyLink.setOnClickListener(this);

        privacyText = (TextView) view.findViewById(R.id.setting_about_privacy_text);
        // The policy text is an HTML string resource; the scrolling movement method lets long text
        // scroll inside the TextView.
        privacyText.setText(Html.fromHtml(getString(R.string.setting_about_privacy_policy)));
        privacyText.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The overlay starts hidden and is shown only by a tap on the privacy link.
        privacyLayout.setVisibility(View.GONE);

        privacyCloseButton = (ImageButton) view.findViewById(R.id.setting_about_privacy_policy_close);
        privacyCloseButton.setOnClickListener(this);

        checkUpdateView = (TextView) view.findViewById(R.id.setting_about_chekc_for_update);
        checkUpdateView.setOnClickListener(v -> {onCheckUpdateClicked(v);});

        descView = (FotorTextView) view.findViewById(R.id.setting_about_desc);
        descView.setText(getString(R.string.setting_about_copyrigt, "2009",
                "" + Calendar.getInstance().get(Calendar.YEAR)));

        infoIcon = (ImageView) view.findViewById(R.id.setting_info_icon);
        infoIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first tap only records its time; each later tap within 500 ms of the
                // previous one adds to both counters, and a slower tap clears both.
                if (lastClickTime > 0) {
                    if (System.currentTimeMillis() - lastClickTime < 500) {
                        tapCount++;

                        // Reached on the fifth tap of a quick run: the "user clicked" setting is
                        // flipped and the account uids are copied to the clipboard, and any
                        // failure there is only printed.
                        if (tapCount == 4) {
                            boolean isOpen = AppSettings.getInstance().isUserClicked();
                            AppSettings.getInstance().setUserClicked(!isOpen);

                            try {
                                ClipboardManager copyUid = (ClipboardManager)
                                        getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                copyUid.setPrimaryClip(new ClipData("uid", new String[]{"text/*"},
                                        new ClipData.Item(Session.getAllUid())));
                                ToastUtils2.showLongResource(R.string.accounts_home_copy_success);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            tapCount = 0;
                            lastClickTime = 0;
                        }

                        longTapCount++;
                        // longTapCount is not reset at the fifth tap, so it reaches 5 on the sixth
                        // quick tap, storing a preference flag and showing a toast; later quick
                        // taps push it past 5, so this runs once per run.
                        if (longTapCount == 5) {
                            SPUtils.getInstance().put("goArtNativeCrash",true);
                            ToastUtils2.showLongResource(R.string.stirngOk);
                        }
                    } else {
                        tapCount = 0;
                        longTapCount = 0;
                    }
                }

                lastClickTime = System.currentTimeMillis();
            }

        });

        twitterView = (FotorTextView) view.findViewById(R.id.setting_about_twitter);
        twitterView.setOnClickListener(this);

        facebookView = (FotorTextView) view.findViewById(R.id.setting_about_facebook);
        facebookView.setOnClickListener(this);

        weiboView = (FotorTextView) view.findViewById(R.id.setting_about_weibo);
        weiboView.setOnClickListener(this);
    }

    private void onCheckUpdateClicked(View v) {
        checkForUpdate();
    }
}
