/*
 * Scans a QR code with the camera, or from an image picked in the album, to import a shared
 * editing recipe. Decoded text is accepted only when it contains one of the recognized share
 * hosts. Its code query parameter is then sent to the recipe API, which returns the recipe JSON.
 * Saved recipes load in the background at the same time, and whichever of the two finishes last
 * starts the import, so both orders work. The import renames the recipe until no saved recipe
 * shares its name, opens the recipe creation screen and finishes this activity. Any failure shows
 * an alert whose OK button resumes scanning.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.bingoogolapple.qrcode.core.CameraPreview;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.caldebex.fotorsdk.FotorBaseActivity;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.album.EditorImagePickerActivity;
import com.caldebex.fotorsdk.editor.api.EditorApiRequests;
import com.caldebex.fotorsdk.editor.api.pojo.RecipeJsonCode;
import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.permission.PermissionInfo;
import com.caldebex.fotorsdk.utils.permission.PermissionRequester;
import com.caldebex.fotorsdk.widget.FotorButton;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.List;

public class ScanQrActivity extends FotorBaseActivity implements QRCodeView.Delegate {
    ZBarView zbarView;
    FotorProgressDialog progressDialog;
    /**
     * Recipe JSON returned by the API. When it is non-empty by the time recipes load, the fetch
     * finished first and the load callback must do the import.
     */
    String formula;
    RecipeData recipe;
    /**
     * Code query parameter of the last accepted scan, passed on with the import.
     */
    String qrCode;

    private List<RecipeData> recipes;
    private FotorButton rightTextButton;
    /**
     * Pending recipe load. It is set back to null when it completes or is cancelled, so onDestroy
     * cancels only a task that is still running.
     */
    private FotorAsyncTask<Void, Void, List<RecipeData>> loadTask;
    private final PermissionRequester cameraPermissionHelper = new PermissionRequester(new PermissionInfo[]{PermissionInfo.CAMERA});
    /**
     * Set after a permission result so that onResume checks the camera permission again.
     */
    private boolean needRecheckPermission = false;
    /**
     * True once saved recipes have arrived; it tells the fetch callback that it may import at
     * once.
     */
    private boolean recipesLoaded = false;

    @Override
    protected int getDefaultSystemUIOptions() {
        // Flips the lowest bit of the base class's system UI option flags.
        return super.getDefaultSystemUIOptions() ^ 1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan frame is shown again on every return, including a cancelled pick.
        zbarView.showScanRect();

        // Request code 339 is the one used when the album picker is launched from the right text
        // button.
        if (resultCode == Activity.RESULT_OK && requestCode == 339) {
            // The picked image is decoded with 1080 by 1080 as the size arguments, then handed to
            // the scanner view for decoding.
            Bitmap bitmap = BitmapDecodeUtils.decode(this, data.getData(), 1080, 1080);
            zbarView.decodeQRCode(bitmap);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr_code);
        zbarView = findViewById(R.id.zbarview);
        rightTextButton = findViewById(R.id.right_text);
        rightTextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent albumIntent = EditorImagePickerActivity.createIntent(ScanQrActivity.this, null, null, true, null);
                startActivityForResult(albumIntent, 339);
            }
        });
        progressDialog = new FotorProgressDialog(this);
        zbarView.setDelegate(this);
        // Loading starts at creation and runs alongside scanning. The callback imports only when a
        // fetched formula is already waiting.
        loadTask = RecipeStorage.loadRecipes(new RecipeStorage.RecipeLoadCallback() {
            @Override
            public void onRecipesLoaded(List<RecipeData> recipes) {
                ScanQrActivity.this.recipes = recipes;
                recipesLoaded = true;
                if (!TextUtils.isEmpty(formula)) {
                    importRecipeJson(formula, qrCode);
                }
                loadTask = null;
            }

            @Override
            public void cancel() {
                loadTask = null;
            }
        });

        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes only when the click guard accepts the click.
                if (FastClickUtils.safeClick()) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The scanner view is released before the base teardown, and a recipe load that has not
        // yet completed is cancelled afterwards.
        zbarView.onDestroy();
        Log.d("ScanQrActivity", "onDestroy() called");
        super.onDestroy();
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Set for every result, granted or not, so the next onResume checks the permission again.
        needRecheckPermission = true;
        cameraPermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults,
                new PermissionRequester.PermissionResultListener() {
                    @Override
                    public void onAllGranted(int requestCode) {
                        // Mark the library's preview surface as created so scanning can start right away
                        try {
                            // The field is looked up on the superclass of the scanner view's
                            // runtime class. If either field is missing, the error is only printed
                            // and scanning is still started below.
                            Field mCameraPreviewField = zbarView.getClass().getSuperclass().getDeclaredField("mCameraPreview");
                            mCameraPreviewField.setAccessible(true);
                            CameraPreview cameraPreview = (CameraPreview) mCameraPreviewField.get(zbarView);
                            Field mSurfaceCreated = cameraPreview.getClass().getDeclaredField("mSurfaceCreated");
                            mSurfaceCreated.setAccessible(true);
                            mSurfaceCreated.set(cameraPreview, true);
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        Log.d("ScanQrActivity", "onAllGranted() called with: requestCode = [" + requestCode + "]");
                        zbarView.startSpotAndShowRect();
                    }

                    @Override
                    public void onPermissionDenied(int requestCode, List<PermissionInfo> permissions) {
                        Log.d("ScanQrActivity", "onPermissionDenied() called with: requestCode = [" + requestCode + "], permissions = [" + permissions + "]");
                    }

                    @Override
                    public void onGoToAppSetting(int requestCode) {
                        needRecheckPermission = true;
                        Log.d("ScanQrActivity", "onGoToAppSetting() called with: requestCode = [" + requestCode + "]");

                    }
                });
    }

    @Override
    protected void onResume() {
        Log.d("ScanQrActivity", "onResume() called");
        super.onResume();
        if (needRecheckPermission) {
            needRecheckPermission = false;
            // The flag is cleared first, so this recheck happens once per permission result.
            // Scanning starts only when the helper's check returns false.
            if (!cameraPermissionHelper.checkRequiredPermissionsAndNotify(this, false)) {
                zbarView.startSpotAndShowRect();
                Log.d("ScanQrActivity", "startSpot() called");
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.d("ScanQrActivity", "onScanQRCodeOpenCameraError() called");
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.d("ScanQrActivity", "onScanQRCodeSuccess() called with: result = [" + result + "]");
        // Spotting stops on each decode; after a failure, the error dialog's OK button starts it
        // again.
        vibrate();
        zbarView.stopSpot();
        Log.d("ScanQrActivity", "stopSpot() called with: result = [" + result + "]");
        if (result.contains("share.snapedit.example") || result.contains("share.snapedit.example") || result.contains("m.snapedit.example")) {
            // For a link whose query holds code=abc, codeUrl is abc. Without that parameter it is
            // null, and it is still sent to the API.
            Uri uri = Uri.parse(result);
            String codeUrl = uri.getQueryParameter("code");
            qrCode = codeUrl;
            progressDialog.show();
            EditorApiRequests.fetchRecipeJson(this, codeUrl, new ApiRequests.ResponseCallback<RecipeJsonCode>() {
                @Override
                public void onSuccessed(RecipeJsonCode obj) {
                    // Either this callback or the recipe load callback imports, depending on which
                    // finishes last.
                    formula = obj.data.getFormula();
                    if (recipesLoaded) {
                        importRecipeJson(formula, qrCode);
                    }
                    zbarView.stopSpot();
                    Log.d("ScanQrActivity", "stopSpot() called with: data = [" + obj + "]");
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(String message) {
                    progressDialog.dismiss();
                    // A failure message of exactly 404 shows the import error (7); any other
                    // message shows the network error (8).
                    if (TextUtils.equals("404", message)) {
                        showErrorDialog(7);
                    } else {
                        showErrorDialog(8);
                    }
                }
            });
        } else { // 不含有我们的url 不能识别
            showErrorDialog(9);
        }
    }

    /**
     * Parses the JSON, then appends a counter in parentheses to the original name until the name
     * is unique. With Portrait and Portrait(1) already saved, it tries Portrait, then Portrait(1),
     * then Portrait(2), which it keeps. The counter always suffixes the original name, so suffixes
     * never stack. Both intent extras default to false when absent.
     */
    private void importRecipeJson(String recipeJson, String qrCode) {
        Gson gson = new Gson();
        int sequence = 1;
        recipe = gson.fromJson(recipeJson, RecipeData.class);
        String originalName = recipe.name;
        String proposedName = originalName;
        while (hasRecipeNamed(proposedName)) {
            proposedName = originalName + "(" + sequence + ")";
            sequence++;
        }
        recipe.name = proposedName;
        boolean showUse = getIntent().getBooleanExtra("extra_showuse", false);
        boolean launchFrom = getIntent().getBooleanExtra("extra_launch_from", false);
        CreateNewRecipeActivity.startImportQr(this, recipe, showUse, qrCode, launchFrom);
        // Finishing here closes the scanner once the creation screen has been started.
        finish();
    }

    /**
     * Uses an exact, case-sensitive comparison against the loaded list. A null or empty list
     * matches nothing.
     */
    private boolean hasRecipeNamed(String name) {
        if (recipes != null && recipes.size() > 0) {
            for (RecipeData recipe : recipes) {
                if (recipe.name.equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Maps 8 to the network message, 9 to the invalid-code message and 7 to the import error. Any
     * other index leaves the message unset. The OK button restarts spotting, because each decode
     * stopped it.
     */
    private void showErrorDialog(int errorInd) {
        FotorAlertDialog dialog = FotorAlertDialog.newInstance();
        dialog.setCancelable(true);
        Bundle args = new Bundle();
        if (errorInd == 8) {
            args.putCharSequence("MESSAGE", getString(R.string.fotor_dialog_alert_message_network_exception));
        } else if (errorInd == 9) {
            args.putCharSequence("MESSAGE", getString(R.string.recipe_err_qr_code));
        } else if (errorInd == 7) {
            args.putCharSequence("MESSAGE", getString(R.string.recipe_import_err));
        }
        args.putCharSequence("POSITIVE_BUTTON_TEXT", getString(R.string.feedback_ok));
        dialog.setArguments(args);
        dialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
            @Override
            public void onPositiveClick(FotorAlertDialog dialog) {
                zbarView.startSpot();
            }

            @Override
            public void onNegativeClick(FotorAlertDialog dialog) {

            }

            @Override
            public void onNeutralClick(FotorAlertDialog dialog) {

            }
        });
        dialog.show(getSupportFragmentManager(), "Save", true);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("ScanQrActivity", "onStart() called");
        // The camera and spotting start only when the helper's startRequest returns true;
        // otherwise scanning is started from the permission result path.
        if (checkCameraPermission()) {
            zbarView.startCamera();
            zbarView.startSpot();
            zbarView.showScanRect();
        }
    }

    @Override
    protected void onStop() {
        Log.d("ScanQrActivity", "onStop() called");
        // Stopping the camera here pairs with starting it in onStart.
        zbarView.stopCamera();
        super.onStop();
    }

    private boolean checkCameraPermission() {
        // Request code 338 identifies this permission request; the rejection callback does
        // nothing.
        return cameraPermissionHelper.startRequest(this, 338, new PermissionRequester.RationaleCallback() {
            @Override
            public void onRejected(int requestCode, List<PermissionInfo> permissions) {

            }
        });
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Vibrates for 200 milliseconds as scan feedback, and is skipped when the service is
            // unavailable.
            vibrator.vibrate(200);
        }
    }
}
