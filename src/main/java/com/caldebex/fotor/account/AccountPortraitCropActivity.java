/*
 * Lets the user crop a chosen picture into a profile portrait, then uploads the result. onCreate
 * wires the back and apply buttons and calls handleIntent. handleIntent checks the format of the
 * image behind the intent's data URI, decodes it with 1000 as both size limits and shows it in the
 * crop view. Any problem instead opens an error dialog that ends the activity with
 * RESULT_CANCELED. Apply hands the crop rectangle and source bitmap to startSave; the cropped file
 * then arrives in onCropResult, where AvatarProvider uploads it while its loading listener shows
 * or hides a loading dialog.
 */
package com.caldebex.fotor.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentManager;

import com.caldebex.fotor.BaseCropActivity;
import com.caldebex.fotor.account.utils.AccountUploadImgType;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.main.discover.view.SimpleTipDialog;
import com.caldebex.fotor.preference.provider.AvatarProvider;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.ExifUtils;
import com.caldebex.fotorsdk.utils.ImgFormatVerifyUtils;
import com.caldebex.fotorsdk.widget.FotorCropImageView;
import com.caldebex.photoeffectstudio.R;

public class AccountPortraitCropActivity extends BaseCropActivity implements View.OnClickListener {

    private static final LoggerFactory.Logger LOGGER =
            LoggerFactory.createLogger(AccountPortraitCropActivity.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    /**
     * Passed to BitmapDecodeUtils.decode as both the width and the height limit.
     */
    private final int maxDecodeSize = 1000;
    /**
     * Returned by getOutputSize as the crop output size.
     */
    private final int cropOutputSize = 300;

    private ImageButton backButton;
    private ImageButton applyButton;

    private FotorCropImageView cropImageView;
    private Bitmap sourceBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.account_portrait_crop_main);

        backButton = (ImageButton) findViewById(R.id.portrait_crop_back);
        backButton.setOnClickListener(this);

        applyButton = (ImageButton) findViewById(R.id.portrait_crop_apply);
        applyButton.setOnClickListener(this);

        cropImageView = (FotorCropImageView) findViewById(R.id.portrait_crop_imageview);

        setUseCallback(true);

        handleIntent();
    }

    private void onUploadResult(Boolean isSuccess) {
        // When the upload listener passes true the loading dialog is shown, and when it passes
        // false the dialog is dismissed.
        if (isSuccess) {
            showLoadingDialog();
        } else {
            dismissLoadingDialog();
        }
    }

    private void showErrorDialog(final String code) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            String TAG = "select_file_is_useless";
            // show the dialog only once
            if (fm.findFragmentByTag(TAG) == null) {
                // The dialog is not cancelable, so only its OK button closes it, and that ends the
                // activity with RESULT_CANCELED.
                FotorAlertDialog alertDialog = FotorAlertDialog.newInstance();
                Bundle bundle = new Bundle();
                // The message text is looked up from the error code through
                // ResponseCodes.getErrorStringId.
                bundle.putCharSequence("MESSAGE",
                        getBaseContext().getResources().getString(ResponseCodes.getErrorStringId(getBaseContext(), code)));
                bundle.putCharSequence("POSITIVE_BUTTON_TEXT", getBaseContext().getText(android.R.string.ok));
                alertDialog.setArguments(bundle);
                alertDialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
                    @Override
                    public void onPositiveClick(FotorAlertDialog dialog) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                });
                alertDialog.setCancelable(false);
                alertDialog.show(fm, TAG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri sourceUri = intent.getData();
            if (sourceUri != null) {
                String filePath = ExifUtils.getFilePathFromUri(sourceUri, this);
                // An unsupported file format reports code "110"; a missing intent, a missing data
                // URI or a failed decode reports "999".
                if (!ImgFormatVerifyUtils.isSupportFormat(filePath)) {
                    showErrorDialog("110");
                } else {
                    sourceBitmap = BitmapDecodeUtils.decode(this, sourceUri, maxDecodeSize, maxDecodeSize);
                    // Returning here leaves sourceBitmap null and the crop view empty behind the
                    // error dialog.
                    if (sourceBitmap == null) {
                        showErrorDialog("999");
                        return;
                    }

                    cropImageView.setImageBitmap(sourceBitmap);
                }
            } else {
                showErrorDialog("999");
            }
        } else {
            showErrorDialog("999");
        }
    }

    @Override
    protected void onCropResult(Uri uri) {
        super.onCropResult(uri);
        AvatarProvider avatarProvider = new AvatarProvider(this);
        avatarProvider.setLoadingListener(this::onUploadResult);
        // The cropped file's path is uploaded with the type AccountUploadImgType.portrait, and
        // true is passed as the third argument.
        avatarProvider.uploadAvatar(uri.getPath(), AccountUploadImgType.portrait, true);
    }

    @Override
    protected int getOutputSize() {
        return cropOutputSize;
    }

    /**
     * Holds the single loading dialog on screen, or null when none is shown.
     */
    SimpleTipDialog tipDialog;

    public void dismissLoadingDialog() {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        tipDialog = null;
    }

    public void showLoadingDialog() {
        // Dismissing first keeps at most one loading dialog open; without it, reassigning
        // tipDialog would lose the reference to an earlier dialog.
        dismissLoadingDialog();
        tipDialog = new SimpleTipDialog()
                .cancelable(false)
                .setStatusBarColor(getWindow().getStatusBarColor())
                .setLoading()
                .setDismissDelay(-1L)
                .setTip(getString(R.string.personal_profile_update_loading))
                .showTip(getSupportFragmentManager(), null);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v == applyButton) {
            // getRealCropRect supplies the crop rectangle, which the save applies to the
            // originally decoded source bitmap.
            startSave(cropImageView.getRealCropRect(), sourceBitmap);
        }
    }
}
