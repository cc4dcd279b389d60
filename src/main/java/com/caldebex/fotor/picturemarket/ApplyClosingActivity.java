/*
 * Lets a signed-in user submit a text reason about one photo, identified by the id and URL passed
 * to start. onCreate reads those extras and shows the image with a tap-to-enlarge preview. It also
 * wires the toolbar submit button and the keyboard Done action to submitReason, with the button
 * enabled only while the trimmed text is non-empty. submitReason sends the reason with the
 * session's access token. On success it stores the returned photo, broadcasts the change, sets
 * RESULT_OK and finishes; a failure leads to a fresh login, a repeat-submission notice or an error
 * message. onActivityResult handles the login screen's result and leaves for the main screen if a
 * different account signed in.
 */
package com.caldebex.fotor.picturemarket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.MainActivity;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldebex.fotorsdk.widget.FotorButton;
import com.caldebex.fotorsdk.widget.FotorEditText;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.LargePreviewActivity;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.LoginGuard;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.PhotoCacheManager;
import com.tradplus.ads.FotorApi;
import com.tradplus.ads.ContestPhotoReceiver;
import com.tradplus.ads.ProgressDialogHelper;

public class ApplyClosingActivity extends BaseActivity implements View.OnClickListener {

    private ImageView previewImage;
    private FotorButton submitButton;
    private FotorEditText reasonEditText;

    protected ProgressDialogHelper loadingDialog;

    private int photoId;
    private String photoUrl;

    /**
     * Launches for a result with request code 30000, so the calling activity's onActivityResult
     * must check that code to learn whether a submission succeeded.
     */
    public static void start(FragmentActivity context, int photoId, String photoUrl) {
        Intent intent = new Intent(context, ApplyClosingActivity.class);
        intent.putExtra("photo_id", photoId);
        intent.putExtra("photo_url", photoUrl);
        context.startActivityForResult(intent, 30000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_picture_status_closing_layout);

        // Created before any submit can happen, since both request callbacks dismiss it.
        loadingDialog = new ProgressDialogHelper(this);

        Intent intent = getIntent();
        // A missing id extra falls back to -1.
        photoId = intent.getIntExtra("photo_id", -1);
        photoUrl = intent.getStringExtra("photo_url");

        // Must run before the text watcher is added, because the watcher uses submitButton and
        // only this call assigns it.
        setupToolbar();
        previewImage = (ImageView) findViewById(R.id.apply_closing_pic);
        previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // Captures the thumbnail's visible screen bounds and scale type and hands them to
                // the large preview; a null intent means no preview is opened.
                Rect rect = new Rect();
                previewImage.getGlobalVisibleRect(rect);
                Intent intent = LargePreviewActivity.createIntent(ApplyClosingActivity.this, rect, previewImage.getScaleType(), photoUrl);
                if (intent != null) {
                    startActivity(intent);
                    // Passing zero for both animation resources turns off the default window
                    // transition.
                    overridePendingTransition(0, 0);
                }
            }
        });
        ImageLoader.getInstance().displayImage(photoUrl, previewImage);

        reasonEditText = (FotorEditText) findViewById(R.id.apply_closing_text);
        reasonEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input counts as empty, so the button stays disabled until real
                // text is typed.
                submitButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        reasonEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitReason();
                }
                // Returning false leaves the event unconsumed, so the keyboard's own Done handling
                // still runs after the submit attempt.
                return false;
            }
        });
    }

    protected void hideKeyboard(){
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            // getCurrentFocus() 可能为空
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The navigator decides which callback runs. A cancel closes this screen. On success, if
        // the user id differs from the last stored one, the main activity is started with
        // CLEAR_TOP and this screen closes; the same user simply stays here.
        AccountNavigator.handleHomePageResult(this, requestCode, resultCode, data, new AccountNavigator.LoginResultCallback() {
            @Override
            public void onResultCancel() {
                finish();
            }

            @Override
            public void onResultOk() {
                if (!TextUtils.equals(Session.getActiveSession().getUID(), PreferenceUtils.getLastUserId(_this))) {
                    Intent intent = new Intent(_this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    private void setupToolbar() {
        View view = LayoutInflater.from(this).inflate(R.layout.fotor_actionbar_custom_view_textbutton, null);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT);
        Toolbar toolbar = findViewById(R.id.apply_closing_toolbar);
        toolbar.addView(view, layoutParams);
        setSupportActionBar(toolbar);
        view.findViewById(R.id.fotor_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        FotorTextView titleTextView = (FotorTextView) view.findViewById(R.id.fotor_actionbar_title);
        titleTextView.setText(R.string.picture_apply_closing_reason_title);
        submitButton = (FotorButton) view.findViewById(R.id.fotor_action_option);
        submitButton.setText(R.string.picture_apply_closing_submit_text);
        submitButton.setOnClickListener(this);
        // Starts disabled because the reason field is empty at first.
        submitButton.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fotor_action_option) {
            submitReason();
        }
    }

    private void submitReason() {
        final String reason = reasonEditText.getText().toString().trim();
        // The Done key does not check the button's enabled state, so the empty check is repeated
        // here.
        if (TextUtils.isEmpty(reason)) {
            return;
        }
        LoginGuard.runWhenLoggedIn(this, new LoginGuard.LoginTask() {
            @Override
            public void run() {
                loadingDialog.showProgress();
                // Kept final so the failure path can pass the same token back when the login has
                // expired.
                final String access_token = Session.getActiveSession().getAccessToken().access_token;
                FotorApi.reportPhoto(_this, access_token, photoId, reason, new ApiRequests.ResponseCallback<ContestJsonObjects.UploadResultResponse>() {
                    @Override
                    public void onSuccessed(ContestJsonObjects.UploadResultResponse data) {
                        // The reply may arrive after the screen has stopped being active; in that
                        // case nothing is touched, not even the dialog.
                        if (!mIsActive) {
                            return;
                        }
                        loadingDialog.dismissProgress();
                        // Without a photo in the reply the screen still closes, but RESULT_OK is
                        // not set, so the caller sees the default result.
                        if (data.data != null) {
                            new PhotoCacheManager("").savePhoto(_this, data.data);
                            ContestPhotoReceiver.sendPhotoModified(_this, data.data);
                            setResult(Activity.RESULT_OK);
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (!mIsActive) {
                            return;
                        }
                        loadingDialog.dismissProgress();
                        // Error strings are checked in order. An expired login starts a re-login
                        // with the old token, code 117 shows the already-submitted message, and
                        // anything else appears as a generic error toast.
                        if (ResponseCodes.isLoginExpired(errorMsg)) {
                            AccountNavigator.loginWithSession(_this, Session.getActiveSession(), access_token);
                        } else if (ResponseCodes.isCode117(errorMsg)) {
                            EToast.makeText(_this, R.string.picture_sell_status_repeat_submit_text, Toast.LENGTH_SHORT).show();
                        } else {
                            AccountAlertUtils.showErrorToast(_this, errorMsg);
                        }
                    }
                });
            }
        });
    }
}
