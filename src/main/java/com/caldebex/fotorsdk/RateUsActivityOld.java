/*
 * Shows a rate-us prompt as a dialog-styled activity that zooms in when created. The close button,
 * back key, rate-now, feedback and later buttons each record a RateUsAction stamped with the
 * current time through PreferenceUtils.a. They then go through dismissDialog, which notifies
 * RatePromptManager and starts the zoom-out. The zoom-out's end calls finishDialog, which finishes
 * the activity. Feedback needs an open session; without one, it either handles the expired session
 * or offers a login alert, and the prompt stays open.
 */
package com.caldebex.fotorsdk;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.likeus.RatePromptManager;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotor.aigc.utils.Utils;
import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.widget.FotorTextButton;

import java.util.Date;

public class RateUsActivityOld extends BaseDialogActivity implements View.OnClickListener {

    /**
     * Set on the first dismissal, so repeated taps or back presses neither notify
     * RatePromptManager again nor restart the zoom-out.
     */
    private boolean dismissed = false;
    private View rateUsDialogView;
    private DynamicHeightCardImageView rateUsBgImage;
    private FotorTextButton rateUsNowButton;
    private FotorTextButton feedbackButton;
    private FotorTextButton laterButton;
    private ImageView closeButton;

    /**
     * The close button and the back key both count as a NO_THANKS choice.
     */
    private void recordNoThanksAndClose() {
        PreferenceUtils.a(this, new PreferenceUtils.RateUsAction(PreferenceUtils.RateUsAction.ActionType.NO_THANKS, new Date(System.currentTimeMillis())));
        dismissDialog();
    }

    private void dismissDialog() {
        if (!dismissed) {
            dismissed = true;
            RatePromptManager.onPromptClosed();
            beginZoomOut(rateUsDialogView);
        }
    }

    @Override
    public void onBackPressed() {
        recordNoThanksAndClose();
    }

    private void onLoginCallback(){

    }

    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            recordNoThanksAndClose();
        } else if (view == rateUsNowButton) {
            PreferenceUtils.a(this, new PreferenceUtils.RateUsAction(PreferenceUtils.RateUsAction.ActionType.RATE_US, new Date(System.currentTimeMillis())));
            // This cast throws ClassCastException unless the Application implements FotorSdkHost.
            FotorSdkHost app = (FotorSdkHost) getApplication();
            RatePromptManager.initWithContext(app, this);
        } else if (view == feedbackButton) {
            // With no open session, the branch returns before dismissDialog, so the prompt stays
            // on screen.
            if (!Session.isSessionOpend()){
                // A session that exists but is not open is passed, with its access token, to
                // LoginHelper.sessionExpired. This relies on getAccessToken() being non-null.
                if(Session.getActiveSession() != null) {
                    LoginHelper.sessionExpired(this, Session.getActiveSession(), Session.getActiveSession().getAccessToken().access_token);
                    onLoginCallback();
                }else{
                    final FragmentManager fragmentManager = getSupportFragmentManager();
                    // Looking the alert up by tag means a second tap while it is showing does not
                    // stack another one.
                    FotorAlertDialog dialog = (FotorAlertDialog) fragmentManager.findFragmentByTag("login_dlg_alert");
                    if(dialog == null) {
                        dialog = FotorAlertDialog.newInstance();
                        Bundle bundle = new Bundle();
                        bundle.putCharSequence("MESSAGE", getString(R.string.accounts_login_alert));
                        bundle.putCharSequence("POSITIVE_BUTTON_TEXT", getText(android.R.string.ok));
                        dialog.setArguments(bundle);
                        final FragmentActivity activity = this;
                        dialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
                            @Override
                            public void onNegativeClick(FotorAlertDialog dialog) {

                            }

                            @Override
                            public void onPositiveClick(FotorAlertDialog dialog) {
                                LoginHelper.startLogin(activity);
                                onLoginCallback();
                            }

                            @Override
                            public void onNeutralClick(FotorAlertDialog dialog) {

                            }
                        });
                        dialog.show(fragmentManager, "login_dlg_alert", true);
                    }
                }
                return;
            }else {
                // Feedback from a logged-in user is recorded with the RATE_US type before the
                // email feedback opens.
                PreferenceUtils.a(this, new PreferenceUtils.RateUsAction(PreferenceUtils.RateUsAction.ActionType.RATE_US, new Date(System.currentTimeMillis())));
                Utils.feedbackByEmail(this);
            }
        } else if (view == laterButton) {
            PreferenceUtils.a(this, new PreferenceUtils.RateUsAction(PreferenceUtils.RateUsAction.ActionType.LATER, new Date(System.currentTimeMillis())));
        } else {
            // Clicks from any other view are ignored and do not dismiss the prompt.
            return;
        }
        dismissDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fotor_rateus_activity);
        rateUsDialogView = findViewById(R.id.rateUsDialog);
        closeButton = (ImageView) findViewById(R.id.closeDialog);
        closeButton.setOnClickListener(this);
        rateUsBgImage = (DynamicHeightCardImageView) findViewById(R.id.rateUsBg);
        // This cast needs the resource to load as a BitmapDrawable; any other drawable type throws
        // ClassCastException.
        Bitmap rateusBack = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.prompt_rateus_back, getTheme())).getBitmap();
        rateUsBgImage.setImageBitmap(rateusBack);
        rateUsBgImage.setHeightRatio(Double.parseDouble("0.8965517282485962"));
        rateUsNowButton = (FotorTextButton) findViewById(R.id.rateUsNow);
        rateUsNowButton.setOnClickListener(this);
        feedbackButton = (FotorTextButton) findViewById(R.id.rateUsFeedback);
        feedbackButton.setOnClickListener(this);
        laterButton = (FotorTextButton) findViewById(R.id.rateUsLater);
        laterButton.setOnClickListener(this);
        // Zoom-in starts only after all click listeners are set, and it first sets the dialog view
        // to scale 0.
        beginZoomIn(rateUsDialogView);
    }


    @Override
    public void finishDialog() {
        finish();
    }
}
