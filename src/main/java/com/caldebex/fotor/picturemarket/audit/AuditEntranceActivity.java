/*
 * Runs a three-step personal audit form: basic info, then contact details confirmed by an SMS
 * verify code, then identity documents. Each step is a fragment swapped into one container under
 * its own tag, and every value the user enters is kept in a single PersonalAuditInfo. Fragments
 * report back through the AuditStepHost callbacks. The save*Info methods copy their fields into
 * auditInfo, and the build*Info methods read auditInfo back to seed the next fragment. The step
 * counter, auditInfo and the isModified flag are restored after recreation from the saved-state
 * bundle. A successful upload returns the final auditInfo to the caller with RESULT_OK.
 */
package com.caldebex.fotor.picturemarket.audit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.amazonaws.mobile.client.Xtc.VxIIfYCkrAh;
import com.caldebex.fotor.App;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.MainActivity;
import com.caldebex.fotor.picturemarket.audit.entity.AppellationInfo;
import com.caldebex.fotor.picturemarket.audit.entity.AreaEntity;
import com.caldebex.fotor.picturemarket.audit.entity.AuditBasicInfo;
import com.caldebex.fotor.picturemarket.audit.entity.AuditContactInfo;
import com.caldebex.fotor.picturemarket.audit.entity.AuditIdentityInfo;
import com.caldebex.fotor.picturemarket.audit.entity.DocumentTypeEntity;
import com.caldebex.fotor.picturemarket.audit.entity.PersonalAuditInfo;
import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.utils.FotorResUtils;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.SessionChangedReceiver;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotor.api.SimpleModel;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.picturemarket.guide.PhotographerGuideHelper;
import com.tradplus.ads.LoginGuard;
import com.caldebex.fotor.picturemarket.audit.upload.AuditUploader;
import com.tradplus.ads.AppPrefs;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.tradplus.ads.AuditStepHost;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.FotorApi;
import com.tradplus.ads.ProgressDialogHelper;

public class AuditEntranceActivity extends BaseActivity implements AuditStepHost,
        AuditUploader.UploadListener, AreaSelectorFragment.OnAreaSelectedListener,
        AppellationSelector.OnAppellationSelectedListener,
        CertificatesSelector.DocumentSelectListener {

    /**
     * Holds every field across the three steps. It is restored from saved state or the launch
     * Intent in onCreate, written only by the save*Info and clear callbacks, and handed back as
     * the result in onSuccess.
     */
    private PersonalAuditInfo auditInfo;
    private ProgressDialogHelper loadingDialog;
    private NestedScrollView scrollView;
    /**
     * Stays null until submit() runs, and is set back to null after onDestroy releases it.
     */
    private AuditUploader submitTask;
    /**
     * Raised by each selector callback and by onEntryModified, and reset only when onCreate runs
     * without saved state. It is read only at step 0 in onBackInvoke, to decide whether leaving
     * needs a confirmation dialog.
     */
    private boolean isModified = false;
    private View contentView;
    private FotorTextView titleView;
    private int step; // 0x00:info 0x01:contact 0x02:identity

    /**
     * Puts the fragment into R.id.audit_entrance_content under tagKey so findFragment can reach it
     * later. A fragment that is already added is skipped, so nextStep can pass in a reused contact
     * fragment without adding it twice. isAddStact pushes the transaction onto the back stack, so
     * a back pop returns to the previous step's fragment. isAllowState commits even if the
     * activity state was already saved. Any exception from the transaction is only printed.
     */
    private void replaceFragment(Fragment fragment, String tagKey, boolean isAddStact, boolean isAllowState) {
        if (fragment == null) {
            return;
        }
        try {
            if (!fragment.isAdded()) {
                FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.audit_entrance_content, fragment, tagKey);
                if (isAddStact) {
                    fragmentTransaction.addToBackStack(null);
                }
                if (isAllowState) {
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    fragmentTransaction.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getCurrentFocus() returns null when no view has focus; the resulting exception is caught and
     * printed, so the call then does nothing.
     */
    private void hideSoftKeyboard() {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Fragment findFragment(String key) {
        return getSupportFragmentManager().findFragmentByTag(key);
    }

    /**
     * Seeds the basic step from auditInfo. The appellation travels in auditInfo's title field,
     * which is the field saveBasicInfo writes it back to.
     */
    private AuditBasicInfo buildBasicInfo() {
        AuditBasicInfo.AuditBasicInfoBuilder builder = new AuditBasicInfo.AuditBasicInfoBuilder();
        builder.withFirstName(auditInfo.getFirstName());
        builder.withLastName(auditInfo.getLastName());
        builder.withUserCountry(auditInfo.getUserCountry());
        builder.withPhoneCountryCode(auditInfo.getPhoneCountryCode());
        builder.withCallingCode(auditInfo.getCallingCode());
        builder.withAppellationType(auditInfo.getTitle());
        return builder.build();
    }

    /**
     * The contact step prefers the phone region picked on the contact step itself (the selected*
     * fields) and falls back to the one from the basic step. For example, with no selected calling
     * code yet and a basic calling code of "44", the contact fragment opens with "44".
     */
    private AuditContactInfo buildContactInfo() {
        String phoneCountryCode = auditInfo.getSelectedPhoneCountryCode();
        String mPhoneCallingCode = auditInfo.getSelectedCallingCode();
        phoneCountryCode =
                TextUtils.isEmpty(phoneCountryCode) ? auditInfo.getPhoneCountryCode() : phoneCountryCode;
        mPhoneCallingCode =
                TextUtils.isEmpty(mPhoneCallingCode) ? auditInfo.getCallingCode() : mPhoneCallingCode;

        AuditContactInfo.AuditContactInfoBuilder builder = new AuditContactInfo.AuditContactInfoBuilder();
        builder.withUserCountry(auditInfo.getUserCountry());
        builder.withEmailAddress(auditInfo.getEmail());
        builder.withContactAddress(auditInfo.getAddress());
        builder.withPhoneCountryCode(phoneCountryCode);
        builder.withCallingCode(mPhoneCallingCode);
        builder.withMobile(auditInfo.getMobile());
        builder.withVerifyCode(auditInfo.getVerifyCode());
        return builder.build();
    }

    /**
     * Passes both the image/sign values and the local file paths, so the identity fragment can
     * show whichever of the two exists for each side.
     */
    private AuditIdentityInfo buildIdentityInfo() {
        AuditIdentityInfo.AuditIdentityInfoBuilder builder =
                new AuditIdentityInfo.AuditIdentityInfoBuilder();
        builder.withIdType(auditInfo.getIdType());
        builder.withIdName(auditInfo.getIdName());
        builder.withIdNumber(auditInfo.getIdNumber());
        builder.withIdImageFront(auditInfo.getIdImageFront());
        builder.withIdImageBack(auditInfo.getIdImageBack());
        builder.withIdImageFrontSign(auditInfo.getIdImageFrontSign());
        builder.withIdImageBackSign(auditInfo.getIdImageBackSign());
        builder.withLocalRequiredFilePath(auditInfo.getLocalRequiredFilePath());
        builder.withLocalOptionalFilePath(auditInfo.getLocalOptionalFilePath());
        builder.withUserCountry(auditInfo.getUserCountry());
        return builder.build();
    }

    /**
     * Any value other than 0 or 1 shows the third title, so step 2 and any out-of-range value read
     * the same.
     */
    private void updateStepTitle(final int nStep) {
        if (nStep == 0x00) {
            titleView.setText(getString(R.string.personal_audit_step_1));
        } else if (nStep == 0x01) {
            titleView.setText(getString(R.string.personal_audit_step_2));
        } else {
            titleView.setText(getString(R.string.personal_audit_step_3));
        }
    }

    /**
     * Chooses the domestic or the overseas identity fragment from auditInfo.isChinaArea(), but
     * stores either one under the same tag constant, so only one identity fragment is kept at a
     * time. A fragment already held under that tag is left as it is. The new fragment goes onto
     * the back stack, and only then does step become 2.
     */
    private void showIdentityStep() {
        boolean isArea = auditInfo.isChinaArea();
        String identityTagKey = VxIIfYCkrAh.WBvHsgrMP;
        if (isArea) {
            BaseIdentityFragment identityFragment = (BaseIdentityFragment) findFragment(identityTagKey);
            if (identityFragment == null) {
                identityFragment = AuditIdentityDomesticFragment.newInstance(buildIdentityInfo());
                replaceFragment(identityFragment, identityTagKey, true, true);
            }
        } else {
            BaseIdentityFragment identityFragment = (BaseIdentityFragment) findFragment(identityTagKey);
            if (identityFragment == null) {
                identityFragment = AuditIdentityOverseaFragment.newInstance(buildIdentityInfo());
                replaceFragment(identityFragment, identityTagKey, true, true);
            }
        }
        step = 0x02;
        updateStepTitle(step);
    }

    /**
     * Starts the audit for a result with request code 0x457 (1111). The caller reads the finished
     * PersonalAuditInfo from the "key_result_audit_info" extra set in onSuccess.
     */
    public static void launch(FragmentActivity from, PersonalAuditInfo info) {
        Intent intent = new Intent(from, AuditEntranceActivity.class);
        intent.putExtra("audit_info_entrance", info);
        from.startActivityForResult(intent, 0x457);
    }

    /**
     * Phone-code picks go to the contact fragment, while the next method routes country picks to
     * the basic fragment. Both mark the form as modified, even when the target fragment is no
     * longer present.
     */
    @Override
    public void onPhoneCodeSelected(AreaEntity entity) {
        isModified = true;
        AuditContactInfoFragment fragment = (AuditContactInfoFragment) findFragment("contact_tag");
        if (fragment != null) {
            fragment.onAreaSelected(entity);
        }
    }

    @Override
    public void onAreaSelected(AreaEntity entity) {
        isModified = true;
        AuditBasicFragment fragment = (AuditBasicFragment) findFragment("basic_tag");
        if (fragment != null) {
            fragment.onAreaSelected(entity);
        }
    }

    @Override
    public void onAppellationSelected(AppellationInfo userCountry) {
        isModified = true;
        AuditBasicFragment fragment = (AuditBasicFragment) findFragment("basic_tag");
        if (fragment != null) {
            fragment.onAppellationSelected(userCountry);
        }
    }

    /**
     * Marks the form modified and forwards the chosen document type to the identity fragment, if
     * one exists.
     */
    @Override
    public void onDocumentSelected(DocumentTypeEntity documentTypeEntity) {
        isModified = true;
        BaseIdentityFragment fragment = (BaseIdentityFragment) findFragment("identity_tag");
        if (fragment != null) {
            fragment.onDocumentTypeSelected(documentTypeEntity);
        }
    }

    /**
     * The task runs only once LoginGuard lets it through. It joins the mobile as "<selected
     * calling code>:<mobile>", for example "44:7700900123", and sends it with the code and the
     * access token to FotorApi.checkSmsCode. Only a successful check advances the form to the
     * identity step.
     */
    private void submitVerifyCode() {
        LoginGuard.runWhenLoggedIn(this, new LoginGuard.LoginTask() {
            @Override
            public void run() {
                loadingDialog.showProgressCancelable(false);
                Session session = Session.getActiveSession();
                // The token is captured here so that a login-expired failure hands this same token
                // to LoginHelper.sessionExpired.
                final String accHeader = session.getAccessToken().access_token;
                final String mobile = auditInfo.getSelectedCallingCode() + ":" + auditInfo.getMobile();
                final String verifyCode = auditInfo.getVerifyCode();
                ApiRequests.ResponseCallback<SimpleModel> callback = new ApiRequests.ResponseCallback<SimpleModel>() {
                    @Override
                    public void onSuccessed(SimpleModel data) {
                        // The response can arrive after the activity stopped being active;
                        // mIsActive drops it, so no dialog or fragment is touched then.
                        if (!mIsActive) {
                            return;
                        }
                        loadingDialog.dismissProgress();
                        showIdentityStep();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (!mIsActive) {
                            return;
                        }
                        loadingDialog.dismissProgress();
                        // Expired logins go to LoginHelper, isCode100 errors show the verify-code
                        // error string, and any other message is shown as a raw error toast.
                        if (ResponseCodes.isLoginExpired(errorMsg)) {
                            LoginHelper.sessionExpired(_this, Session.getActiveSession(), accHeader);
                        } else if (ResponseCodes.isCode100(errorMsg)) {
                            AccountAlertUtils.showToast(_this, R.string.personal_audit_verify_code_error);
                        } else {
                            AccountAlertUtils.showErrorToast(_this, errorMsg);
                        }
                    }
                };
                FotorApi.checkSmsCode(_this, mobile, verifyCode, accHeader, callback);
            }
        });
    }

    @Override
    public void onEntryModified() {
        isModified = true;
    }

    /**
     * Empties the verify code, mobile, selected phone codes, ID number and ID name, and resets
     * idType to 0. Names, email, address, ID images and local file paths are kept.
     */
    @Override
    public void clearPhoneAndIdentity() {
        auditInfo.setVerifyCode("");
        auditInfo.setMobile("");
        auditInfo.setIdNumber("");
        auditInfo.setIdName("");
        auditInfo.setIdType(0);
        auditInfo.setSelectedPhoneCountryCode("");
        auditInfo.setSelectedCallingCode("");
    }

    @Override
    public void saveBasicInfo(AuditBasicInfo info) {
        // The save*Info callbacks are where fragments push their fields, so entries survive
        // fragment replacement and the saved-state bundle.
        auditInfo.setFirstName(info.getFirstName());
        auditInfo.setLastName(info.getLastName());
        auditInfo.setUserCountry(info.getUserCountry());
        auditInfo.setPhoneCountryCode(info.getPhoneCountryCode());
        auditInfo.setCallingCode(info.getCallingCode());
        auditInfo.setTitle(info.getAppellationType());
    }

    @Override
    public void saveContactInfo(AuditContactInfo info) {
        // Phone codes go into the selected* fields, not the basic-step ones, which is what lets
        // buildContactInfo prefer them on the way back.
        auditInfo.setEmail(info.getEmailAddress());
        auditInfo.setAddress(info.getContactAddress());
        auditInfo.setSelectedPhoneCountryCode(info.getPhoneCountryCode());
        auditInfo.setSelectedCallingCode(info.getCallingCode());
        auditInfo.setMobile(info.getMobile());
        auditInfo.setVerifyCode(info.getVerifyCode());
    }

    @Override
    public void saveIdentityInfo(AuditIdentityInfo info) {
        auditInfo.setIdType(info.getIdType());
        auditInfo.setIdName(info.getIdName());
        auditInfo.setIdNumber(info.getIdNumber());
        auditInfo.setIdImageFront(info.getIdImageFront());
        auditInfo.setIdImageBack(info.getIdImageBack());
        auditInfo.setIdImageFrontSign(info.getIdImageFrontSign());
        auditInfo.setIdImageBackSign(info.getIdImageBackSign());
        auditInfo.setLocalRequiredFilePath(info.getLocalRequiredFilePath());
        auditInfo.setLocalOptionalFilePath(info.getLocalOptionalFilePath());
    }

    @Override
    public boolean needInterceptBackPressed() {
        return true;
    }

    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the identity fragment first; the domestic fragment acts
        // only on its own photo request codes and RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        BaseIdentityFragment identityFragment =
                (BaseIdentityFragment) findFragment("identity_tag");
        if (identityFragment != null) {
            identityFragment.onActivityResult(requestCode, resultCode, data);
        }

        // For login results, a cancel closes the audit. A login as a user other than the last
        // stored one restarts MainActivity with CLEAR_TOP and closes this screen; the same user
        // continues where they left off.
        AccountNavigator.handleHomePageResult(this, requestCode, resultCode, data, new AccountNavigator.LoginResultCallback() {
            @Override
            public void onResultCancel() {
                finish();
            }

            @Override
            public void onResultOk() {
                if (!TextUtils.equals(
                        Session.getActiveSession().getUID(), PreferenceUtils.getLastUserId(AuditEntranceActivity.this))) {
                    Intent intent = new Intent(AuditEntranceActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    // Moves on from the given step: basic info opens the contact step, contact checks the verify code.
    @Override
    public void nextStep(final int step) {
        // Step 0 reuses a contact fragment the manager still holds, which keeps what the user
        // typed there; otherwise a new one is seeded from auditInfo.
        if (step == 0x00) {
            AuditContactInfo mUserInfo = buildContactInfo();
            AuditContactInfoFragment contactFragment =
                    (AuditContactInfoFragment) findFragment("contact_tag");
            if (contactFragment == null) {
                contactFragment = AuditContactInfoFragment.newInstance(mUserInfo);
            }
            replaceFragment(contactFragment, "contact_tag", true, true);
            this.step = 0x01;
            updateStepTitle(this.step);
        } else if (step == 0x01) {
            // Step 1 does not move forward here: showIdentityStep runs only after the code check
            // succeeds. Any other step value does nothing.
            submitVerifyCode();
        }
    }

    @Override
    public void onBackInvoke() {
        // Going back lowers the step and the title first, then asks the current fragment to save
        // (submitIdentityInfo or saveAndNotify) so its entries reach auditInfo. The base back
        // handling runs only after that.
        if (step == 0x02) {
            step = 0x01;
            updateStepTitle(step);
            BaseIdentityFragment identityFragment = (BaseIdentityFragment) findFragment("identity_tag");
            if (identityFragment != null) {
                identityFragment.submitIdentityInfo();
            }
            super.onBackInvoke();
        } else if (step == 0x01) {
            step = 0x00;
            updateStepTitle(step);
            AuditContactInfoFragment contactFragment =
                    (AuditContactInfoFragment) findFragment("contact_tag");
            if (contactFragment != null) {
                contactFragment.saveAndNotify();
            }
            super.onBackInvoke();
        } else {
            // At step 0, an unmodified form leaves directly. Otherwise a confirmation is shown; a
            // dialog already restored under "exit_dialog_tag" is reused, and the isAdded check
            // stops it from being shown twice.
            if (!isModified) {
                super.onBackInvoke();
                return;
            }
            FotorAlertDialog dialog = (FotorAlertDialog) findFragment("exit_dialog_tag");
            if (dialog == null) {
                dialog = FotorAlertDialog.newInstance();
                dialog.setCancelable(true);
                final Bundle bundle = new Bundle();
                bundle.putCharSequence("MESSAGE",
                        this.getText(R.string.personal_audit_exit_content));
                bundle.putCharSequence("POSITIVE_BUTTON_TEXT",
                        this.getText(R.string.personal_audit_exit_leave));
                bundle.putCharSequence("NEGATIVE_BUTTON_TEXT",
                        this.getText(R.string.personal_audit_exit_continue));
                dialog.setArguments(bundle);
                // Leave finishes without setting a result; Continue and the neutral button do
                // nothing here.
                dialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
                    @Override
                    public void onPositiveClick(FotorAlertDialog dialog) {
                        finish();
                    }

                    @Override
                    public void onNegativeClick(FotorAlertDialog dialog) {
                    }

                    @Override
                    public void onNeutralClick(FotorAlertDialog dialog) {

                    }
                });
            }
            if (!dialog.isAdded()) {
                dialog.show(this.getSupportFragmentManager(), "exit_dialog_tag", true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new ProgressDialogHelper(this);
        setContentView(R.layout.personal_audit_entrance_activity);
        // 恢复
        if (savedInstanceState != null) {
            // Restored state takes priority over the launch extra, so edits made before a
            // recreation are not overwritten by the original Intent data.
            step = savedInstanceState.getInt("key_save_state", 0);
            auditInfo = savedInstanceState.getParcelable("key_audit_info");
            isModified = savedInstanceState.getBoolean("key_is_modify", false);
        } else {
            step = 0x00;
            auditInfo = getIntent().getParcelableExtra("audit_info_entrance");
            // Without an extra, the form starts from an empty PersonalAuditInfo.
            if (auditInfo == null) {
                auditInfo = new PersonalAuditInfo();
            }
            isModified = false;
        }
        // 获取视图
        scrollView = findViewById(R.id.audit_scroll_view);
        contentView = findViewById(R.id.audit_entry_content);
        // Touches on the content area hide the keyboard; returning true consumes the event.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                hideSoftKeyboard();
                return true;
            }
        });
        titleView = findViewById(R.id.audit_title);

        // After recreation the fragment manager has already restored basic_tag, so a new basic
        // fragment is made only on first launch. It is kept off the back stack because it is the
        // bottom step.
        AuditBasicFragment basicFragment = (AuditBasicFragment) findFragment("basic_tag");
        if (basicFragment == null) {
            AuditBasicInfo mUserInfo = buildBasicInfo();
            basicFragment = AuditBasicFragment.newInstance(mUserInfo);
            replaceFragment(basicFragment, "basic_tag", false, true);
        }
        updateStepTitle(step);
        updateActionBarTitle(getString(R.string.personal_audit_title_text));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((App) getApplication()).setOpenAdShowing(false);
        // submitTask is kept as a field so its release() call can run here before the reference is
        // dropped.
        if (submitTask != null) {
            submitTask.release();
            submitTask = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((App) getApplication()).setOpenAdShowing(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the same three values under the same keys that onCreate reads, which requires
        // auditInfo to stay Parcelable.
        outState.putInt("key_save_state", step);
        outState.putParcelable("key_audit_info", auditInfo);
        outState.putBoolean("key_is_modify", isModified);
    }

    // Handles a failed submission of the audit info.
    @Override
    public void onFailure(String errorCode, String accessToken) {
        if (!mIsActive) {
            return;
        }
        // An expired login starts a login with the access token the uploader passed in, not the
        // current session's token.
        if (ResponseCodes.isLoginExpired(errorCode)) {
            AccountNavigator.loginWithSession(this, Session.getActiveSession(), accessToken);
        } else if (ResponseCodes.isCode100(errorCode)) {
            AccountAlertUtils.showToast(this, R.string.personal_audit_verify_code_error);
        } else if (FotorResUtils.getStringId(this, "response_error_code_" + errorCode) != 0) {
            AccountAlertUtils.showErrorToast(this, errorCode);
        } else {
            AccountAlertUtils.showErrorToast(this, getString(R.string.personal_audit_info_submit_error));
        }
    }

    @Override
    public void onSuccess() {
        // Calls PhotographerGuideHelper.setGuideNoThanks and stores both names. It then flags the
        // cached profile as having contact info, saves the session and sends a change through
        // SessionChangedReceiver. The session steps are skipped when there is no session or
        // profile.
        PhotographerGuideHelper.setGuideNoThanks(this);
        AppPrefs.setFirstAuditUsername(this, auditInfo.getFirstName());
        AppPrefs.setLastAuditUsername(this, auditInfo.getLastName());
        final Session session = Session.getActiveSession();
        if (session != null) {
            final UserInfo mUserInfo = session.getUserInfo();
            if (mUserInfo != null && mUserInfo.getProfile() != null) {
                mUserInfo.getProfile().setIsHaveContactInfo(0x01);
                Session.setActiveSession(this, session);
                SessionChangedReceiver.sendToTarget(this, session, 4);
            }
        }
        // Sets the updated auditInfo as the result for the caller that used launch, then closes
        // the screen.
        Intent data = new Intent();
        data.putExtra("key_result_audit_info", auditInfo);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void scrollToTop() {
        scrollView.scrollTo(0, 0);
    }

    // Starts submitting the collected audit info.
    @Override
    public void submit() {
        // Each call makes a new uploader and replaces the field, so onDestroy releases only the
        // latest one. This activity is the listener, so the outcome arrives in onSuccess or
        // onFailure.
        submitTask = new AuditUploader(this, auditInfo);
        submitTask.setListener(this);
        submitTask.startUpload();
    }
}
