/*
 * Runs the shared part of an identity-document form: a document type picker, name and number
 * fields and a Next button, all backed by one AuditIdentityInfo record. The record comes from the
 * fragment arguments on first creation and from saved state after recreation. Typed text is copied
 * back into it on pause, on state save and on Next, so the host reached through AuditStepHost gets
 * current values. Subclasses supply the layout, validation rules and image checks, and receive the
 * path of a resized JPEG once the inner task has processed a picked image in the background. Order
 * matters: onAttach sets the host, onCreate loads the record, onCreateView wires the views, and
 * onResume fills the fields before edits are reported.
 */
package com.caldebex.fotor.picturemarket.audit;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.caldebex.fotor.account.utils.AccountTextVerifyUtils;
import com.caldebex.fotor.picturemarket.audit.entity.AuditIdentityInfo;
import com.caldebex.fotor.picturemarket.audit.entity.DocumentTypeEntity;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.editor.trail.entity.constants.StringConstants;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.UilFileCacheProxy;
import com.caldebex.fotor.aigc.utils.Utils;
import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.DocumentPhotoSlotCallback;
import com.tradplus.ads.AuditStepHost;
import com.tradplus.ads.TextWatcherAdapter;
import com.tradplus.ads.ProgressDialogHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

abstract class BaseIdentityFragment extends Fragment implements View.OnClickListener, DocumentPhotoSlotCallback {

    /**
     * Host that receives the record and the Next actions. It is null when the attaching context is
     * not an AuditStepHost and again after onDestroy, and every use in this class checks for null.
     */
    AuditStepHost callback;
    View nextButton;
    FotorTextView document_type_selector;
    FotorAnimHintEditTextView document_name, document_number;
    /**
     * Progress dialog used while an image is processed; it is created in onCreate, so nothing that
     * shows it may run earlier.
     */
    ProgressDialogHelper loadingHelper;
    /**
     * The single record the form reads from and writes into; it is also what is handed to the host
     * and parcelled on state save.
     */
    AuditIdentityInfo identityInfo;
    Context context;

    /**
     * Edge length, 360, passed as both width and height when the thumbnail is requested.
     */
    final int targetSize = 360;
    /**
     * Latest image task, kept so it can be cancelled on a new pick or on destroy; it is not
     * cleared when it finishes.
     */
    private PortraitProcessTask portraitTask;

    /**
     * Checked together with isFormValid when Next is tapped; either one returning false stops
     * submission and scrolls to the top.
     */
    abstract boolean hasRequiredImages();

    /**
     * Called on every text change in either field and after a new document type is chosen.
     */
    abstract void validateInput();

    abstract boolean isFormValid();

    abstract int getLayoutResId();

    /**
     * Receives the type given to processPortrait and the path of the saved JPEG; it runs only
     * while the fragment still has an activity.
     */
    abstract void onPortraitProcessed(int documentType, String portraitPath);

    /**
     * Re-runs validation on every keystroke. It is added in initView and not removed anywhere in
     * this class, so the setText calls in onResume also trigger it.
     */
    TextWatcher validationWatcher = new TextWatcherAdapter() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            validateInput();
        }
    };

    /**
     * Tells the host an entry changed. It is added in onResume after the fields are filled and
     * removed in onPause, so restoring saved text is not reported as an edit.
     */
    TextWatcher hostWatcher = new TextWatcherAdapter() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (callback != null) {
                callback.onEntryModified();
            }
        }
    };

    /**
     * Needs identityInfo already loaded because focusIdInput reads its type; onCreate runs before
     * onCreateView, which calls this.
     */
    void initView(View view) {
        document_type_selector = (FotorTextView) view.findViewById(R.id.document_type_selector);
        document_type_selector.setOnClickListener(this);

        document_name = (FotorAnimHintEditTextView) view.findViewById(R.id.document_name);
        document_name.getEditText().addTextChangedListener(validationWatcher);
        document_name.setErrorEnable(true);

        document_number = (FotorAnimHintEditTextView) view.findViewById(R.id.document_number);
        document_number.getEditText().addTextChangedListener(validationWatcher);
        document_number.setErrorEnable(true);

        // Runs only after both fields are found, because it shows or hides the name field and
        // focuses one of the two.
        focusIdInput();

        nextButton = view.findViewById(R.id.personal_audit_next_btn);
        nextButton.setOnClickListener(this);
        // Next starts disabled, and no code in this class enables it, which leaves that to the
        // subclass validation hooks.
        nextButton.setEnabled(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The callback is set only when the host implements AuditStepHost. Otherwise it stays null and
        // tapping Next does nothing.
        if (context instanceof AuditStepHost) {
            callback = (AuditStepHost) context;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.document_type_selector:
                // Opens the picker with the current type in the child fragment manager, which ties
                // the picker to this fragment's lifecycle.
                CertificatesSelector.show(identityInfo.getIdType(), getChildFragmentManager());
                break;
            case R.id.personal_audit_next_btn:
                // The entries go to the callback before the validity check. The host therefore
                // gets the latest values even when the form is incomplete, and an incomplete form
                // scrolls to the top instead of calling submit.
                if (callback != null) {
                    collectIdentityInfo();
                    callback.saveIdentityInfo(identityInfo);
                    if (!isFormValid() || !hasRequiredImages()) {
                        callback.scrollToTop();
                        return;
                    }
                    callback.submit();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // First creation reads the record from the arguments; after recreation the copy saved by
        // onSaveInstanceState under its own key is used instead.
        if (savedInstanceState == null) {
            identityInfo = getArguments().getParcelable("params_identity_info");
        } else {
            identityInfo = savedInstanceState.getParcelable("key_identity_info");
        }
        loadingHelper = new ProgressDialogHelper(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the context stored in onAttach, which runs before this.
        View view = LayoutInflater.from(context).inflate(getLayoutResId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A task exists only once an image was picked; the dialog is dismissed here directly
        // rather than left to the cancelled task.
        if (portraitTask != null) {
            portraitTask.cancel(true);
            loadingHelper.dismissProgress();
            portraitTask = null;
        }

        // Cleared so that later edits or clicks do not reach the host.
        callback = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Copies the typed text into the record first, so it is current while the fragment is not
        // in front.
        collectIdentityInfo();
        document_name.getEditText().removeTextChangedListener(hostWatcher);
        document_number.getEditText().removeTextChangedListener(hostWatcher);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Filling the fields fires validationWatcher, so validation matches the restored text;
        // hostWatcher is added only afterwards.
        document_name.getEditText().setText(identityInfo.getIdName());
        document_number.getEditText().setText(identityInfo.getIdNumber());
        document_name.getEditText().addTextChangedListener(hostWatcher);
        document_number.getEditText().addTextChangedListener(hostWatcher);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Collected first so text typed since the last pause is part of the saved record.
        collectIdentityInfo();
        outState.putParcelable("key_identity_info", identityInfo);
    }

    /**
     * Updates the label and stored type, then re-runs focus and validation, because the type
     * decides whether the name field is shown.
     */
    public void onDocumentTypeSelected(DocumentTypeEntity entity) {
        document_type_selector.setText(entity.documentValue);
        identityInfo.setIdType(entity.documentType);
        focusIdInput();
        validateInput();
    }

    /**
     * getDocumentEntity turns every type other than 0, 1 and 2 into -1. For -1 the name field is
     * shown and focused. For the others it is hidden, which keeps any text in it, and the number
     * field gets focus.
     */
    void focusIdInput() {
        DocumentTypeEntity unknow = getDocumentEntity(identityInfo.getIdType());
        // -1 is the "other" document type, which also needs a document name
        if (unknow.documentType == -1) {
            document_name.setVisibility(View.VISIBLE);
            document_name.getEditText().setFocusable(true);
            document_name.getEditText().setFocusableInTouchMode(true);
            document_name.getEditText().requestFocus();
        } else {
            document_name.setVisibility(View.GONE);
            document_number.getEditText().setFocusable(true);
            document_number.getEditText().setFocusableInTouchMode(true);
            document_number.getEditText().requestFocus();
        }
    }

    /**
     * Maps 0, 1 and 2 to the ID card, passport and driver license labels. Any other value, for
     * example 5 or -3, becomes type -1 with the "other" label, so the result's type is one of -1,
     * 0, 1 or 2.
     */
    DocumentTypeEntity getDocumentEntity(int idType) {
        if (idType == 0) {
            return new DocumentTypeEntity(0, getString(R.string.personal_audit_type_id_card));
        } else if (idType == 1) {
            return new DocumentTypeEntity(1, getString(R.string.personal_audit_type_passport));
        } else if (idType == 2) {
            return new DocumentTypeEntity(2, getString(R.string.personal_audit_type_driver_license));
        } else {
            return new DocumentTypeEntity(-1, getString(R.string.personal_audit_type_other));
        }
    }

    /**
     * Trims both fields before storing, so " A12 " is stored as "A12"; the name is read and stored
     * even while its field is hidden.
     */
    void collectIdentityInfo() {
        String nameValue = document_name.getEditText().getText().toString().trim();
        String numberValue = document_number.getEditText().getText().toString().trim();
        identityInfo.setIdName(nameValue);
        identityInfo.setIdNumber(numberValue);
        identityInfo.setIdType(identityInfo.getIdType());
    }

    /**
     * Saves the current entries to the host without validating, scrolling or submitting, unlike
     * the Next button.
     */
    public void submitIdentityInfo() {
        collectIdentityInfo();
        if (callback != null) {
            callback.saveIdentityInfo(identityInfo);
        }
    }

    /**
     * Returns false and shows the required-field error on the number field when verifyRequired
     * marks the value invalid; otherwise returns true.
     */
    boolean validateIdNumber(String idNumber) {
        boolean validate = true;
        AccountTextVerifyUtils.VerifyResult result = new AccountTextVerifyUtils.VerifyResult();
        AccountTextVerifyUtils.verifyRequired(result, idNumber);
        if (!result.valid) {
            document_number.setError(result.errorResId);
            validate = false;
        }
        return validate;
    }

    /**
     * Cancels and drops any running task before starting one for the new image, so at most one
     * task is held at a time.
     */
    void processPortrait(Uri imagePath, int documentType) {
        if (portraitTask != null) {
            portraitTask.cancel(true);
            portraitTask = null;
        }

        // The task keeps the context returned by getContext() at this moment and uses targetSize
        // for its thumbnail.
        portraitTask = new PortraitProcessTask(getContext(), documentType, imagePath, targetSize);
        portraitTask.execute();
    }

    /**
     * Decodes the picked image off the main thread, scales it into a set size range, saves it as a
     * JPEG in the cache directory and requests a targetSize by targetSize thumbnail; its result
     * map carries the keys file_path and bitmap.
     */
    class PortraitProcessTask extends FotorAsyncTask<Void, Void, Map<String, Object>> {
        /**
         * Bounds for the saved image: the longer side is capped at 1500 first, then the shorter
         * side is raised to at least 500.
         */
        final private float maxSize = 1500f;
        final private float minSize = 500f;
        private final int thumbnailSize;
        private int documentType;
        private Context context;
        private Uri imageUri;

        public PortraitProcessTask(Context context, int documentType, Uri imagePath, int targetSize) {
            this.context = context;
            this.documentType = documentType;
            this.imageUri = imagePath;
            this.thumbnailSize = targetSize;
        }

        @Override
        protected void onPreExecute() {
            // Passes false as the helper's cancelable argument while the work runs.
            loadingHelper.showProgressCancelable(false);
        }

        @Override
        protected Map<String, Object> doInBackground(Void... voids) {
            Bitmap bm = BitmapDecodeUtils.decode(context, imageUri, 0, 0);
            // A failed decode returns null, which onPostExecute turns into the generic error
            // toast.
            if (bm == null) {
                return null;
            }

            float width = bm.getWidth();
            float height = bm.getHeight();

            // Example: for 3000x2000 the longer side 3000 is over 1500, so height = 1500*2000/3000
            // = 1000 and width = 1500; the shorter side 1000 is already at least 500, so the size
            // stays 1500x1000.
            if (Math.max(width, height) > maxSize) {
                if (width >= height) {
                    height = maxSize * height / width;
                    width = maxSize;
                } else {
                    width = maxSize * width / height;
                    height = maxSize;
                }
            }
            // This step runs last, so it wins when both apply: 4000x800 first becomes 1500x300,
            // then the shorter side 300 < 500 gives width = 500*1500/300 = 2500 and height = 500.
            if (Math.min(width, height) < minSize) {
                if (width <= height) {
                    height = minSize * height / width;
                    width = minSize;
                } else {
                    width = minSize * width / height;
                    height = minSize;
                }
            }
            // The casts truncate, so 1499.7 becomes 1499.
            int newWidth = (int) width;
            int newHeight = (int) height;

            try {
                BitmapUtils.ResizeMode mode = BitmapUtils.ResizeMode.NONE;
                Bitmap scaledBm = BitmapUtils.resizeBitmap(bm, newWidth, newHeight, mode);
                // createTempFile gives each call a unique name in the cache directory, so repeated
                // picks do not overwrite each other's files.
                File cachePortrait = File.createTempFile("audit_portrait_", ".jpg", context.getCacheDir());
                boolean success = Utils.saveBitmap2Path(cachePortrait.getPath(), scaledBm, 90, true);
                if (success) {
                    // The thumbnail is made from the decoded original, not the scaled copy, and
                    // only after the save succeeded.
                    Bitmap thumbnail = BitmapUtils.resizeBitmap(bm, thumbnailSize, thumbnailSize, mode);
                    Map<String, Object> result = new HashMap<>();
                    result.put("file_path", cachePortrait.getPath());
                    result.put("bitmap", thumbnail);
                    return result;
                } else {
                    // A failed save removes the temp file so no partial file is left behind.
                    if (cachePortrait.exists()) {
                        cachePortrait.delete();
                    }
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Map<String, Object> result) {
            // Dismissed before the activity check, so the dialog goes away even when the fragment
            // is detached.
            loadingHelper.dismissProgress();
            // With no activity the result is dropped and the subclass hook is not called.
            if (getActivity() != null) {
                if (result == null) {
                    EToast.makeText(context, ResponseCodes.getErrorStringId(context, StringConstants.errorCode999),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                String filePath = (String) result.get("file_path");
                Bitmap portrait = (Bitmap) result.get("bitmap");
                // Caches the thumbnail under the file path and then recycles it; nothing after
                // this uses the bitmap.
                UilFileCacheProxy.cacheImage(filePath, portrait);
                if (!portrait.isRecycled()) {
                    portrait.recycle();
                }
                onPortraitProcessed(documentType, filePath);
            }
        }
    }
}
