/*
 * Drives a model release form: it validates the view's inputs into a ModelReleaseSignPostEntity,
 * tracks the signature file and the camera photo, uploads both and then submits the release. The
 * activity forwards its results to handleActivityResult, and saveState and restoreState carry the
 * signature path, camera path, photo URI, photo flag and birth date across recreation.
 * requestStoragePermission validates the form and starts the two uploads side by side. Each upload
 * success calls submit, which goes ahead only when both upload flags are set, so the post waits
 * for the later of the two. Subclasses add their own fields through validateExtraFields and use
 * shouldShowError for their error reports.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.release_sign;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;


import com.android.volley.Request;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.PortraitRightDetailEntity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotor.api.SimpleModel;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.ModelReleaseFormView;
import com.tradplus.ads.LoginGuard;
import com.tradplus.ads.FotorApi;

import java.io.File;

public abstract class ModelReleaseSignPresenter<T extends ModelReleaseFormView> {

    protected T view;
    /**
     * Collects validated values and the results of the uploads; subclasses write their own fields
     * into it too.
     */
    protected ModelReleaseSignPostEntity signEntity;
    /**
     * Photo URI set in setCameraOutput and passed to the view once compression succeeds.
     */
    private Uri photoUri;
    /**
     * Non-null while a submit call is pending; requestStoragePermission does nothing while it is
     * set, and cancelRequests clears it.
     */
    private Request<SimpleModel> submitRequest;
    /**
     * True only after the capture was compressed successfully, or when restored as true;
     * validateForm requires it.
     */
    private boolean photoTaken;
    private String cameraPath;
    /**
     * Set by the two upload callbacks and reset to false before each new pair of uploads; submit
     * waits until both are true.
     */
    private boolean signatureUploaded;
    private boolean imageUploaded;
    /**
     * Cleared at the start of every validateForm pass, so only the first failing field asks the
     * view to scroll.
     */
    private boolean hintShown;
    private FotorAsyncTask compressTask;

    public ModelReleaseSignPresenter(T view) {
        this.view = view;
        signEntity = new ModelReleaseSignPostEntity();
    }

    private void showSubmitProgress(Activity activity) {
    }

    // Submits only once both the signature and the photo have been uploaded.
    private void submit(Activity activity) {
        if (!imageUploaded || !signatureUploaded) {
            return;
        }
        showSubmitProgress(activity);
        // The access token is read at submit time, and the request is kept so cancelRequests can
        // cancel it.
        submitRequest = FotorApi.submitModelRelease(activity, Session.tryToGetAccessToken(), signEntity, new ApiRequests.ResponseCallback<SimpleModel>() {
            @Override
            public void onSuccessed(SimpleModel data) {
                // Cleared in both outcomes so a new attempt can start.
                submitRequest = null;
                view.onReleaseSubmitted();
            }

            @Override
            public void onFailure(String code) {
                submitRequest = null;

                final int errorRes;
                // For an expired login, view.onLoginExpired() runs before the error is shown. Code
                // 102 gets the duplicate-commit message. Every other code falls back to the string
                // looked up for "999".
                if (ResponseCodes.isLoginExpired(code)) {
                    view.onLoginExpired();
                    errorRes = ResponseCodes.getErrorStringId(activity, code);
                } else if (ResponseCodes.isCode102(code)) {
                    errorRes = R.string.release_sign_duplicate_commit_error;
                } else {
                    errorRes = ResponseCodes.getErrorStringId(activity, "999");
                }
                view.showError(errorRes);
            }
        });
    }

    /**
     * Receives whether the name check passed and returns the combined validity, adding the
     * subclass's own checks.
     */
    protected abstract boolean validateExtraFields(boolean extraFieldsValid);

    // Returns true only for the first error found in a validation pass.
    protected boolean shouldShowError() {
        if (!hintShown) {
            hintShown = true;
            return true;
        }
        return false;
    }

    /**
     * Checks fields in a fixed order: name, subclass fields, signature, then photo. Every check
     * runs even after one fails, so each invalid field shows its error, but only the first one
     * gets true from shouldShowError. For example, with an empty name and no photo, showNameError
     * gets true and the photo check gets nothing to scroll to.
     */
    public boolean validateForm() {
        hintShown = false;
        boolean allFieldsValid;
        String name = view.getModelName().trim();
        if (TextUtils.isEmpty(name)) {
            view.showNameError(shouldShowError());
            allFieldsValid = false;
        } else {
            allFieldsValid = true;
            signEntity.setModelFirstName(name);
        }
        allFieldsValid = validateExtraFields(allFieldsValid);

        if (TextUtils.isEmpty(signEntity.mSignatureFilePath)) {
            view.showSignatureError(shouldShowError());
            allFieldsValid = false;
        }
        // A camera path alone is not enough: photoTaken turns true only after compression
        // succeeds, and setCameraOutput resets it.
        if (!photoTaken || TextUtils.isEmpty(cameraPath)) {
            // The photo check still takes up the first-error slot, yet passes false to
            // showPhotoError, so the view is never asked to scroll to the photo.
            shouldShowError();
            view.showPhotoError(false);
            allFieldsValid = false;
        }
        return allFieldsValid;
    }

    public void pickBirthDate() {
        view.showDatePicker(signEntity.getYear(), signEntity.getMonth(), signEntity.getDay());
    }

    public void pickModelSex() {
        int modelSex = signEntity.getModelSex();
        view.showSexPicker(modelSex);
    }

    public void openSignaturePad() {
        view.openSignaturePad();
    }

    /**
     * Nulls both references after cancelling, so later calls see nothing pending.
     */
    public void cancelRequests() {
        if (submitRequest != null) {
            submitRequest.cancel();
            submitRequest = null;
        }

        if (compressTask != null) {
            compressTask.cancel(true);
            compressTask = null;
        }
    }

    public void loadReleaseInfo(Intent data) {
        // The extra must be present, since modelRelease is dereferenced with no null check; its id
        // and type go into signEntity before the view shows it.
        final PortraitRightDetailEntity.ModelReleaseInfoBean modelRelease =
                data.getParcelableExtra("detail_data");

        signEntity.setReleaseId(modelRelease.getId());
        signEntity.releaseType = modelRelease.getType();
        view.showReleaseInfo(modelRelease);
    }

    public void showQuitAlert() {
        view.showQuitAlert();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 returns a signature path in the "signature" extra; code 3 is the camera
        // capture whose output path came from setCameraOutput. Other codes are ignored.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String savePath = data.getStringExtra("signature");
                view.showSignature(savePath);
                signEntity.mSignatureFilePath = savePath;
            }
        } else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                if (!TextUtils.isEmpty(cameraPath)) {
                    // The photo is shown and marked taken only when compression reports success;
                    // on failure photoTaken stays false and validateForm rejects the form.
                    compressTask = new CompressImageTask() {
                        @Override
                        void onImageCompressed(Boolean success) {
                            if (success) {
                                view.showPhoto(photoUri);
                                photoTaken = true;
                            }
                        }
                    };
                    compressTask.execute(cameraPath);
                }
            } else {
                // On any result other than OK the prepared output file is deleted and both
                // references are cleared, so validateForm sees no photo.
                if (!TextUtils.isEmpty(cameraPath)) {
                    File file = new File(cameraPath);
                    file.delete();
                }
                cameraPath = null;
                photoUri = null;
            }
        }
    }

    /**
     * Reads the same keys saveState writes; the photo is shown only if it had been marked taken,
     * so a capture still compressing at save time is not shown.
     */
    public void restoreState(Bundle savedInstanceState) {
        signEntity.mSignatureFilePath = savedInstanceState.getString("signature");
        if (!TextUtils.isEmpty(signEntity.mSignatureFilePath)) {
            view.showSignature(signEntity.mSignatureFilePath);
        }
        cameraPath = savedInstanceState.getString("camera");
        photoUri = savedInstanceState.getParcelable("cameraUri");
        photoTaken = savedInstanceState.getBoolean("photoTaken");
        if (photoTaken) {
            view.showPhoto(photoUri);
        }
        String birth = savedInstanceState.getString("birth");
        if (!TextUtils.isEmpty(birth)) {
            // Parses the year-month-day string built by setModelBirth back into its three numbers.
            String[] split = birth.split("-");
            signEntity.setModelBirth(birth);
            signEntity.setYear(Integer.parseInt(split[0]));
            signEntity.setMonth(Integer.parseInt(split[1]));
            signEntity.setDay(Integer.parseInt(split[2]));
        }
    }

    /**
     * Birth is written only when set, so the empty check in restoreState also covers a missing
     * key.
     */
    public void saveState(Bundle outState) {
        outState.putString("signature", signEntity.mSignatureFilePath);
        outState.putString("camera", cameraPath);
        outState.putParcelable("cameraUri", photoUri);
        outState.putBoolean("photoTaken", photoTaken);
        if (!TextUtils.isEmpty(signEntity.getModelBirth())) {
            outState.putString("birth", signEntity.getModelBirth());
        }
    }

    /**
     * Called before a new capture; it resets photoTaken, so an earlier photo no longer counts
     * until the new one is compressed.
     */
    public void setCameraOutput(Uri uri, String cameraPath) {
        photoUri = uri;
        this.cameraPath = cameraPath;
        photoTaken = false;
    }

    public void setModelSex(int sex) {
        signEntity.setModelSex(sex);
    }

    /**
     * Nothing starts while a submit is in flight. The file calls start only from the inner
     * callback, after view.showUploadProgress() has run in the outer one.
     */
    public void requestStoragePermission(final Activity activity) {
        if (submitRequest != null) {
            return;
        }
        if (validateForm()) {
            LoginGuard.runWhenLoggedIn(activity, new LoginGuard.LoginTask() {
                @Override
                public void run() {
                    view.showUploadProgress();
                    LoginGuard.runWhenLoggedIn(activity, new LoginGuard.LoginTask() {
                        @Override
                        public void run() {
                            // Both flags are reset first, so a true left over from an earlier
                            // attempt cannot let submit fire after only one new upload.
                            signatureUploaded = false;
                            imageUploaded = false;
                            // The two uploads run side by side; whichever succeeds second makes
                            // submit post the release.
                            FotorApi.uploadFile(new File(signEntity.mSignatureFilePath),
                                    Session.tryToGetAccessToken(), new ApiRequests.ResponseCallback<SimpleModel>() {
                                        @Override
                                        public void onSuccessed(SimpleModel data) {
                                            signatureUploaded = true;
                                            signEntity.setModelSign(data.getData());
                                            submit(activity);
                                        }

                                        @Override
                                        public void onFailure(String code) {
                                            // A failed upload only shows an error; the other
                                            // upload's success then finds this flag false, so
                                            // nothing is submitted for this attempt.
                                            view.showError(ResponseCodes.getErrorStringId(activity, "999"));
                                        }
                                    });

                            FotorApi.uploadFile(new File(cameraPath), Session.tryToGetAccessToken(), new ApiRequests.ResponseCallback<SimpleModel>() {
                                @Override
                                public void onSuccessed(SimpleModel data) {
                                    imageUploaded = true;
                                    signEntity.setModelImage(data.getData());
                                    submit(activity);
                                }

                                @Override
                                public void onFailure(String code) {
                                    view.showError(ResponseCodes.getErrorStringId(activity, "999"));
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * Stores the three parts and an unpadded string: setModelBirth(1990, 5, 7) stores "1990-5-7",
     * which restoreState splits back into 1990, 5 and 7.
     */
    public void setModelBirth(int year, int month, int day) {
        signEntity.setYear(year);
        signEntity.setMonth(month);
        signEntity.setDay(day);
        signEntity.setModelBirth(year + "-" + month + "-" + day);
    }
}
