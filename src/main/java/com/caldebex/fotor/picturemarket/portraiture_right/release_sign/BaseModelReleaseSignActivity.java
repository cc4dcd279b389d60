/*
 * Runs the screen where a model fills in and signs a release form, with subclasses supplying the
 * layout id and a presenter of type T. onCreate starts the camera and storage permission request,
 * creates the presenter, sets the layout, binds views in initViews, restores presenter state when
 * recreated, and finally asks the presenter to load the release info from the intent. Clicks go
 * either to the presenter or to takePhoto. The presenter answers through the ModelReleaseFormView
 * methods here to show pickers, field errors, the signature, the photo, progress and completion.
 * Activity results and saved state are handed to the presenter, which owns the form data.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.release_sign;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.PortraitRightDetailEntity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.imagepicker.utils.ThumbnailUtils;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.SystemUtils;
import com.caldebex.fotor.aigc.utils.Utils;
import com.caldebex.fotorsdk.utils.permission.PermissionInfo;
import com.caldebex.fotorsdk.utils.permission.PermissionRequester;
import com.caldebex.fotorsdk.widget.DatePickerFragment;
import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.fotorsdk.widget.FotorButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.fotorsdk.widget.etsy.staggeredgrid.util.DynamicHeightImageView;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.ModelReleaseFormView;
import com.caldebex.fotor.picturemarket.portraiture_right.util.AddOrCreateRightReceiver;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.ProgressDialogHelper;

import java.io.File;
import java.util.List;

/**
 * Also serves as its own click, date-set and sex-selected listener, so picker results arrive in
 * onDateSet and onSexSelected and are pushed into the presenter.
 */
public abstract class BaseModelReleaseSignActivity<T extends ModelReleaseSignPresenter> extends BaseActivity implements ModelReleaseFormView, View.OnClickListener, DatePickerDialog.OnDateSetListener, ModelSexSelector.OnSexSelectedListener {

    protected static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(BaseModelReleaseSignActivity.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    /**
     * Holds only the camera error dialog so onPause can dismiss it; the quit and no-space dialogs
     * are found by fragment tag instead.
     */
    private FotorAlertDialog alertDialog;
    /**
     * Progress shown by showUploadProgress and dismissed on error, login expiry, successful submit
     * and destroy.
     */
    private final ProgressDialogHelper loadingHelper = new ProgressDialogHelper(this);
    /**
     * Both permissions are requested in onCreate with request code 10001 and checked again in each
     * onResume.
     */
    private final PermissionRequester permissionHelper = new PermissionRequester(new PermissionInfo[]{PermissionInfo.CAMERA, PermissionInfo.WRITE_EXTERNAL_STORAGE});

    protected T presenter;
    private ScrollView scrollView;
    protected FotorAnimHintEditTextView nameInput;
    protected TextView genderText;
    protected TextView birthText;
    protected View submitButton;

    protected FotorTextView releaseFeeText;
    protected FotorTextView authorSignText;

    // 签名
    protected DynamicHeightImageView signatureImage;
    protected FotorButton resignButton;
    protected TextView signatureText;
    protected DynamicHeightImageView snapshotImage;
    protected FotorButton retakeButton;
    protected TextView snapshotText;

    /**
     * Inline error labels: the birth and signature labels get their text set, while the photo
     * label is only toggled visible or gone.
     */
    protected TextView birthErrorText;
    protected TextView signatureErrorText;

    protected TextView photoErrorText;

    /**
     * The tag lookup keeps a second copy from being stacked when this is reached from onCreate's
     * rejection callback, onRequestPermissionsResult and onResume. The dialog is not cancelable
     * and only has a positive button, which finishes the activity.
     */
    private void showCameraErrorDialog() {
        if (getSupportFragmentManager().findFragmentByTag("dialog_camera_error") == null) {
            alertDialog = FotorAlertDialog.newInstance();

            Bundle dialogArguments = new Bundle();
            dialogArguments.putCharSequence("TITLE",
                    getText(R.string.camera_open_error_title));
            dialogArguments.putCharSequence("MESSAGE",
                    getText(R.string.camera_open_error_message));
            dialogArguments.putCharSequence("POSITIVE_BUTTON_TEXT", getText(android.R.string.ok));
            alertDialog.setArguments(dialogArguments);
            alertDialog.setCancelable(false);
            alertDialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
                @Override
                public void onPositiveClick(FotorAlertDialog alertDialog) {
                    finish();
                    // Cleared so onPause does not try to dismiss a dialog that is already gone.
                    BaseModelReleaseSignActivity.this.alertDialog = null;
                }

                @Override
                public void onNegativeClick(FotorAlertDialog alertDialog) {
                }

                @Override
                public void onNeutralClick(FotorAlertDialog alertDialog) {
                }
            });

            alertDialog.show(getSupportFragmentManager(), "dialog_camera_error", true);
        }
    }

    private void showNoSpaceDialog() {
        // Any exception while showing the dialog is printed and swallowed so the activity keeps
        // running; the tag check avoids duplicates across repeated onResume calls.
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.findFragmentByTag("APP_DIALOG_NO_SPACE") == null) {
                FotorAlertDialog dialog = FotorAlertDialog.newInstance();
                Bundle arguments = new Bundle();
                arguments.putCharSequence("MESSAGE", getBaseContext().getText(R.string.fotor_dialog_alert_message_storage_no_space));
                arguments.putCharSequence("POSITIVE_BUTTON_TEXT", getBaseContext().getText(android.R.string.ok));
                dialog.setArguments(arguments);
                dialog.setCancelable(false);
                dialog.show(fragmentManager, "APP_DIALOG_NO_SPACE");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing visible when no app handles ACTION_IMAGE_CAPTURE (only a log line) or when no
     * camera file could be created. The presenter is given the content URI and absolute path
     * before the camera starts, and result code 3 is forwarded from onActivityResult so the
     * presenter can match the result.
     */
    private void takePhoto() {
        Intent photographyIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (photographyIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File cameraFile = Utils.createCameraFile(this);
            if (cameraFile != null) {
                // The authority, package name plus ".fileprovider", must match a FileProvider
                // declared for this app, otherwise getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);
                String absolutePhotoPath = cameraFile.getAbsolutePath();
                photographyIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Lets the camera app write the captured image into the content URI passed as
                // EXTRA_OUTPUT.
                photographyIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                presenter.setCameraOutput(photoURI, absolutePhotoPath);
                startActivityForResult(photographyIntent, 3);
            }
        } else {
            logger.e("can't find camera app.");
        }
    }

    @Override
    public void showError(int msg) {
        // Progress is dismissed first so a failed request does not leave the loading dialog on
        // screen; duration 0 is passed to EToast.
        loadingHelper.dismissProgress();
        EToast.makeText(_this, msg, 0).show();
    }

    @Override
    public void showNameError(boolean flag) {
        // The error text is set on every call; flag only decides whether the form scrolls to the
        // field.
        nameInput.setError(R.string.personal_audit_option_no_be_empty);
        scrollToView(nameInput, flag);
    }

    /**
     * A false flag returns at once, so callers can mark an error without moving the form. The
     * scroll is posted so it runs after pending layout, when the view's screen position and
     * measured height are current.
     */
    protected void scrollToView(final View view, boolean flag) {
        if (!flag) {
            return;
        }

        if (view instanceof FotorAnimHintEditTextView) {
            view.requestFocus();
        }

        scrollView.post(new Runnable() {
            @Override
            public void run() {
                int[] xy = new int[2];
                view.getLocationOnScreen(xy);
                // Scrolls by the distance between the view's centre and the screen's centre: a
                // view at y=1500 with height 100 on a 2000px screen gives (1500+50)-1000 = 550
                // pixels down; a negative result scrolls up.
                int y = (int) ((xy[1] + view.getMeasuredHeight() / 2f) - DeviceUtils.getScreenHeight() / 2f);
                scrollView.smoothScrollBy(0, y);
            }
        });
    }

    protected void initViews() {
        scrollView = findViewById(R.id.root_scroll);
        // Any scroll of the form hides the soft keyboard.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                hideKeyboard();
            }
        });
        nameInput = findViewById(R.id.et_model_name);
        genderText = findViewById(R.id.tv_model_sex);
        genderText.setOnClickListener(this);
        birthText = findViewById(R.id.tv_model_birth);
        birthText.setOnClickListener(this);
        submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);

        releaseFeeText = findViewById(R.id.tv_release_fee);
        authorSignText = findViewById(R.id.tv_author_sign);

        signatureImage = findViewById(R.id.iv_signature);
        resignButton = findViewById(R.id.btn_resign);
        resignButton.setOnClickListener(this);
        signatureText = findViewById(R.id.tv_signature);
        signatureText.setOnClickListener(this);
        snapshotImage = findViewById(R.id.iv_snapshot);
        retakeButton = findViewById(R.id.btn_retake_photo);
        retakeButton.setOnClickListener(this);
        snapshotText = findViewById(R.id.tv_snapshot);
        snapshotText.setOnClickListener(this);

        birthErrorText = findViewById(R.id.tv_model_birth_error);
        signatureErrorText = findViewById(R.id.tv_model_signature_error);
        photoErrorText = findViewById(R.id.tv_model_photo_error);
    }

    @Override
    public void onSexSelected(ModelSexInfo info) {
        // The label shows the selection's display value while the presenter stores its type.
        genderText.setText(info.sexValue);
        presenter.setModelSex(info.type);
    }

    @Override
    public void showSexPicker(int sex) {
        ModelSexSelector.showSexSelector(sex, getSupportFragmentManager());
    }

    @Override
    public void showPhotoError(boolean flag) {
        // The label is made visible on every call; flag only controls scrolling.
        photoErrorText.setVisibility(View.VISIBLE);
        scrollToView(photoErrorText, flag);
    }

    @Override
    public void showReleaseInfo(PortraitRightDetailEntity.ModelReleaseInfoBean info) {
        // A null info finishes the screen, since there is nothing to sign.
        if (info == null) {
            finish();
        } else {
            FotorTextView authorName = findViewById(R.id.tv_author_name);
            authorName.setText(getString(R.string.release_sign_author_name, info.getUserFirstName()));

            FotorTextView authorAddress = findViewById(R.id.tv_author_address);
            authorAddress.setText(getString(R.string.release_sign_author_address, info.getUserAddress()));

            FotorTextView authorPhone = findViewById(R.id.tv_author_phone);
            authorPhone.setText(getString(R.string.release_sign_author_phone, info.getUserMobile()));

            FotorTextView authorIDNumber = findViewById(R.id.tv_author_id_number);
            authorIDNumber.setText(getString(R.string.release_sign_author_id_number, info.getUserIdNumber()));

            // Built as HTML so Html.fromHtml can colour the fee type: a fee of 100 with type X
            // becomes the label text, then "100 ", then X inside the font tag.
            String moneyText = getString(R.string.release_sign_model_release_fee)
                    + info.getLicenseFee() + " " +
                    "<font color='#fdbc20'>" +
                    info.getLicenseFeeType() +
                    "</font>";

            Spanned moneySpan = Html.fromHtml(moneyText);
            releaseFeeText.setText(moneySpan);
            authorSignText.setText(getString(R.string.release_sign_signature_name, info.getUserFirstName()));
        }
    }

    @Override
    public void showBirthError(boolean flag) {
        // Sets the error label, but scrolls to the birth field itself rather than the label.
        birthErrorText.setText(R.string.personal_audit_option_no_be_empty);
        scrollToView(birthText, flag);
    }

    @Override
    public String getModelName() {
        // Returns the raw text, which may be empty; validation is left to the presenter.
        return nameInput.getEditText().getText().toString();
    }

    @Override
    public void showUploadProgress() {
        loadingHelper.showProgress();
    }

    @Override
    public void showDatePicker(int year, int month, int day) {
        // The keyboard is hidden first so it does not cover the date picker.
        hideKeyboard();
        DatePickerFragment.showDialog(getSupportFragmentManager(), year, month, day);
    }

    @Override
    public void showSignature(String path) {
        // Swaps the placeholder and error label for the signature image and resign button.
        signatureText.setVisibility(View.GONE);
        signatureErrorText.setVisibility(View.GONE);
        signatureImage.setVisibility(View.VISIBLE);
        resignButton.setVisibility(View.VISIBLE);

        // The old bitmap is cleared before the asynchronous load so a previous signature is not
        // shown while the new one loads.
        signatureImage.setImageBitmap(null);
        ImageLoader.getInstance().loadImage(ThumbnailUtils
                .addFileScheme(path), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // Height ratio is height over width, so a 1000x400 signature gives 0.4 and the
                // view sizes itself to that aspect.
                signatureImage.setHeightRatio((float) loadedImage.getHeight() / loadedImage.getWidth());
                signatureImage.setImageBitmap(loadedImage);
                scrollToView(signatureImage, true);
            }
        });
        // Runs straight away, before the image load completes.
        signatureErrorText.setText("");
    }

    @Override
    public boolean needInterceptBackPressed() {
        return true;
    }

    @Override
    public void openSignaturePad() {
        ModelSignatureActivity.launch(this);
    }

    @Override
    protected void onActionBarBackClick() {
        super.onActionBarBackClick();
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including the camera request with code 3, is passed on to the presenter.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackInvoke() {
        // The presenter decides whether to confirm leaving, answering through showQuitAlert.
        presenter.showQuitAlert();
    }

    protected abstract int getLayoutId();

    /**
     * Signature placeholder and resign button both go through the presenter, while snapshot
     * placeholder and retake button call takePhoto directly. Submit clears focus from the name
     * field and then asks the presenter for storage permission.
     */
    @Override
    public void onClick(View v) {
        if (v == signatureText || v == resignButton) {
            presenter.openSignaturePad();
        } else if (v == snapshotText || v == retakeButton) {
            takePhoto();
        } else if (v == genderText) {
            presenter.pickModelSex();
        } else if (v == birthText) {
            presenter.pickBirthDate();
        } else if (v == submitButton) {
            clearEditFocus();
            presenter.requestStoragePermission(_this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Permission request starts before the presenter exists; a rejection only shows the camera
        // error dialog.
        permissionHelper.startRequest(this, 10001,
                new PermissionRequester.RationaleCallback() {
                    @Override
                    public void onRejected(int requestCode, List<PermissionInfo> deniedPermissions) {
                        showCameraErrorDialog();
                    }
                });
        // Created before the layout is set because the later restore and load steps call into it.
        presenter = createPresenter();
        setContentView(getLayoutId());
        updateActionBarTitle(getString(R.string.release_sign_title));
        initViews();
        // State is restored only when the activity is recreated and after initViews, so views
        // exist if the presenter pushes values back.
        if (savedInstanceState != null) {
            presenter.restoreState(savedInstanceState);
        }
        // Always loads the release info from the intent, recreated or not.
        presenter.loadReleaseInfo(getIntent());
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, so picking March delivers 2, which is shown and passed
        // to the presenter as 3.
        month++;
        birthText.setText(String.format(getString(R.string.model_birth_text), year, month, dayOfMonth));
        birthErrorText.setText("");
        presenter.setModelBirth(year, month, dayOfMonth);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenter may be null if onCreate did not reach createPresenter; otherwise its pending
        // requests are cancelled.
        if (presenter != null) {
            presenter.cancelRequests();
        }
        loadingHelper.dismissProgress();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera error dialog is dismissed on pause, so onResume can show it again if the
        // permission check still calls for it; a failing dismiss is printed and ignored.
        if (alertDialog != null) {
            try {
                alertDialog.dismiss();
                alertDialog = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to the permission helper; a denial shows the camera error dialog, and
        // granting or going to settings does nothing here.
        permissionHelper.onRequestPermissionsResult(this, requestCode,
                permissions, grantResults, new PermissionRequester.PermissionResultListener() {

                    @Override
                    public void onPermissionDenied(int requestCode, List<PermissionInfo> deniedPermissions) {
                        showCameraErrorDialog();
                    }

                    @Override
                    public void onAllGranted(int requestCode) {
                    }

                    @Override
                    public void onGoToAppSetting(int requestCode) {
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped while a request is in flight. If the helper's check returns true the camera
        // error dialog is shown; otherwise free space on external storage is checked and the
        // no-space dialog is shown when it is short.
        if (!permissionHelper.isRequesting()) {
            if (permissionHelper.checkRequiredPermissions(this)) {
                showCameraErrorDialog();
            } else {
                boolean hasEnoughStorage = SystemUtils.isExternalDirHaveEnoughStorage(
                        Environment.getExternalStorageDirectory().getAbsolutePath());
                if (!hasEnoughStorage) {
                    showNoSpaceDialog();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes its own state, which onCreate hands back through restoreState.
        presenter.saveState(outState);
    }

    protected void clearEditFocus() {
        nameInput.clearFocus();
    }

    @Override
    public void onReleaseSubmitted() {
        // Sends the pending refresh, drops progress, opens the completion screen and finishes, so
        // back does not return to the submitted form.
        AddOrCreateRightReceiver.sendPendingRefresh(_this);

        loadingHelper.dismissProgress();
        startActivity(new Intent(_this, SignCompleteActivity.class));
        finish();
    }

    @Override
    public void showSignatureError(boolean flag) {
        // Unlike the photo label, this one also gets its text set before being shown.
        signatureErrorText.setText(R.string.personal_audit_option_no_be_empty);
        signatureErrorText.setVisibility(View.VISIBLE);
        scrollToView(signatureErrorText, flag);
    }

    @Override
    public void showQuitAlert() {
        // Reuses the dialog found under the "dialog_exit" tag; a new one is built and shown only
        // when none exists. Leaving finishes the activity, while cancelling keeps the form as it
        // is.
        FragmentManager manager = getSupportFragmentManager();
        FotorAlertDialog dialog = (FotorAlertDialog) manager.findFragmentByTag("dialog_exit");

        if (dialog == null) {
            dialog = FotorAlertDialog.newInstance();

            Bundle arguments = new Bundle();
            arguments.putCharSequence("MESSAGE", getString(R.string.release_sign_quit_alert));
            arguments.putCharSequence("POSITIVE_BUTTON_TEXT", getString(R.string.fotor_switch_exit_alert_leave_text));
            arguments.putCharSequence("NEGATIVE_BUTTON_TEXT", getString(R.string.release_sign_quit_alert_cancel));
            dialog.setArguments(arguments);

            // Cancelable, so tapping outside or pressing back dismisses it and the form stays
            // open.
            dialog.setCancelable(true);
            dialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
                @Override
                public void onPositiveClick(FotorAlertDialog alertDialog) {
                    finish();
                }

                @Override
                public void onNegativeClick(FotorAlertDialog alertDialog) {
                }

                @Override
                public void onNeutralClick(FotorAlertDialog alertDialog) {
                }
            });

            if (!dialog.isAdded()) {
                dialog.show(manager, "dialog_exit", true);
            }
        }
    }

    @Override
    public void onLoginExpired() {
        loadingHelper.dismissProgress();
        // Requires an active session with an access token, both read from
        // Session.getActiveSession().
        AccountNavigator.loginWithSession(_this, Session.getActiveSession(), Session.getActiveSession().getAccessToken().access_token);
    }

    protected abstract T createPresenter();

    @Override
    public void showPhoto(Uri photoUri) {
        snapshotText.setVisibility(View.GONE);
        snapshotImage.setVisibility(View.VISIBLE);
        retakeButton.setVisibility(View.VISIBLE);

        snapshotImage.setImageBitmap(null);
        // The image view is emptied first so the previous photo does not show while the new one
        // loads.
        ImageLoader.getInstance().loadImage(photoUri.toString(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // Same aspect sizing as the signature; the scroll to the bottom is posted so it
                // runs after the view has taken its new height.
                snapshotImage.setHeightRatio((float) loadedImage.getHeight() / loadedImage.getWidth());
                snapshotImage.setImageBitmap(loadedImage);
                // 延迟一下
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        });
        // Hidden straight away, before the photo finishes loading.
        photoErrorText.setVisibility(View.GONE);
    }

    /**
     * Uses the focused view's window token, falling back to the content view when nothing has
     * focus; any exception is printed and swallowed.
     */
    protected void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                View view;
                if (getCurrentFocus() == null) {
                    view = findViewById(android.R.id.content);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    view = getCurrentFocus();
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
