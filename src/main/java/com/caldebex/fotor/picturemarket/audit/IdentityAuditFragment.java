/*
 * Base fragment for the identity-document audit steps. Subclasses supply the layout, the rules for
 * which documents are required and the reaction to input changes, while this class binds the
 * document type selector, the name and number inputs and the Next button. The AuditIdentityInfo
 * read from the arguments or from saved state is the model: saveInputs copies the trimmed text
 * into it on pause, back, Next and state saving, and onResume writes it back into the inputs.
 * Navigation calls go to the host Activity when it implements AuditNavigationListener. It also
 * decodes a picked portrait off the main thread, saves a rescaled copy to the cache directory and
 * passes that path to onPortraitSaved.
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

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caldebex.fotor.account.utils.AccountTextVerifyUtils;
import com.tradplus.ads.ProgressDialogHelper;
import com.caldebex.fotor.picturemarket.audit.entity.AuditIdentityInfo;
import com.caldebex.fotor.picturemarket.audit.entity.DocumentTypeEntity;
import com.caldebex.fotor.picturemarket.audit.holder.DocumentPhotoListener;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.UilFileCacheProxy;
import com.caldebex.fotor.aigc.utils.Utils;
import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotorsdk.widget.etoast2.EToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 证件审核相关的 Fragment
 */
@SuppressWarnings("WeakerAccess")
abstract class IdentityAuditFragment extends Fragment implements View.OnClickListener, DocumentPhotoListener {

    /**
     * Context from onAttach, used to inflate the layout in onCreateView.
     */
    Context attachedContext;

    /**
     * Passed as the same object to each onIdentityInfoSubmitted call, so the listener sees it
     * filled by saveInputs.
     */
    AuditIdentityInfo identityInfo;
    AuditNavigationListener listener;
    /**
     * Added in bindViews for the whole life of the view, so every keystroke and each setText in
     * onResume reach onInputChanged.
     */
    TextWatcher inputWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onInputChanged();
        }
    };
    /**
     * Present only between onResume and onPause; it is added after onResume's setText calls, so
     * restoring the saved text does not fire onDocumentChanged.
     */
    TextWatcher notifyWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            final AuditNavigationListener l = listener;
            if (l != null) {
                l.onDocumentChanged();
            }
        }
    };

    FotorTextView documentTypeView;
    FotorAnimHintEditTextView documentNameInput;
    FotorAnimHintEditTextView documentNumberInput;
    View nextButton;
    ProgressDialogHelper progressHelper;

    @LayoutRes
    abstract int getLayoutResId();

    abstract boolean isIdentityRequired();

    abstract boolean isPortraitRequired();

    abstract void onInputChanged();

    /**
     * A running decode is cancelled and its progress dialog dismissed before the new task starts;
     * the new task is asked for a 360 by 360 display bitmap.
     */
    void loadPortrait(Uri uri, int type) {
        if (portraitTask != null) {
            portraitTask.cancel(true);
            portraitTask = null;
            progressHelper.dismissProgress();
        }
        portraitTask = new PortraitDecodeTask(getContext(), type, uri, 360);
        portraitTask.execute();
    }

    abstract void onPortraitSaved(int requestType, String originPath);

    /**
     * Stores the selected type in the model, then refreshes field visibility and focus before the
     * subclass re-checks the input.
     */
    public void applyDocumentType(DocumentTypeEntity documentType) {
        // update the document type information
        documentTypeView.setText(documentType.documentValue);
        identityInfo.setIdType(documentType.documentType);
        updateInputFields();
        onInputChanged();
    }

    /**
     * Needs identityInfo from onCreate, since updateInputFields reads its type; the inputs bound
     * here are used by onPause, onResume and saveInputs.
     */
    void bindViews(View view) {
        documentTypeView = view.findViewById(R.id.document_type_selector);
        documentTypeView.setOnClickListener(this);
        documentNameInput = view.findViewById(R.id.document_name);
        documentNameInput.getEditText().addTextChangedListener(inputWatcher);
        documentNameInput.setErrorEnable(true);
        documentNumberInput = view.findViewById(R.id.document_number);
        documentNumberInput.getEditText().addTextChangedListener(inputWatcher);
        documentNumberInput.setErrorEnable(true);
        updateInputFields();

        nextButton = view.findViewById(R.id.personal_audit_next_btn);
        nextButton.setOnClickListener(this);
        // the default state of the 'Next' button is disabled
        nextButton.setEnabled(false);
    }

    /**
     * 根据证件类型,创建对应的 DocumentTypeEntity 对象
     *
     * @param type 证件类型
     * @return 证件信息实体
     */
    DocumentTypeEntity createDocumentType(int type) {
        // Types 0, 1 and 2 keep their value; any other value becomes -1 with the "other" label,
        // which is the case where the name field is shown.
        if (type == 0) {
            return new DocumentTypeEntity(0, getString(R.string.personal_audit_type_id_card));
        } else if (type == 1) {
            return new DocumentTypeEntity(1, getString(R.string.personal_audit_type_passport));

        } else if (type == 2) {
            return new DocumentTypeEntity(2, getString(R.string.personal_audit_type_driver_license));

        } else {
            return new DocumentTypeEntity(-1, getString(R.string.personal_audit_type_other));
        }
    }

    /**
     * Only checks that the number is not empty; on failure it shows the returned error text on the
     * number field and returns false.
     */
    boolean validateNumber(String inputNumber) {
        boolean validated = true;
        AccountTextVerifyUtils.VerifyResult verifyResult = new AccountTextVerifyUtils.VerifyResult();
        AccountTextVerifyUtils.verifyNonEmpty(verifyResult, inputNumber);
        if (!verifyResult.valid) {
            documentNumberInput.setError(getString(verifyResult.errorResId));
            validated = false;
        }
        return validated;
    }

    /* -- LifeCycle methods -- */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachedContext = context;
        // The listener is set only when the host implements the interface; otherwise Next clicks
        // return early and change notifications are skipped.
        if (context instanceof AuditNavigationListener) {
            listener = (AuditNavigationListener) context;
        }
    }

    /**
     * Not a Fragment callback, so the host has to call it; it submits the current input without
     * asking for a step change.
     */
    public void onBackPressed() {
        saveInputs();
        // notify the listener of the identity changes.
        final AuditNavigationListener l = listener;
        if (l != null) {
            l.onIdentityInfoSubmitted(identityInfo);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.document_type_selector) {
            // Opens the type selector, passing the current type.
            CertificatesSelector.show(identityInfo.getIdType(), getChildFragmentManager());

        } else if (viewId == R.id.personal_audit_next_btn) {
            if (listener == null) {
                return;
            }
            // sets up the inputted identity data to the pointer instance.
            saveInputs();
            // pass the data to the listener immediately.
            listener.onIdentityInfoSubmitted(identityInfo);
            // Example: when both portrait and identity are required the listener gets
            // onIdentityNextStep; if either is false it gets onIdentityFinished, and in both cases
            // the data is submitted first.
            boolean shouldLoadPortrait = isPortraitRequired() && isIdentityRequired();
            if (!shouldLoadPortrait) {
                listener.onIdentityFinished();
            } else {
                listener.onIdentityNextStep();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String key;
        Bundle data;
        // A new fragment reads "params_identity_info" from its arguments; a recreated one reads
        // "key_identity_info", which onSaveInstanceState writes.
        if (savedInstanceState == null) {
            key = "params_identity_info";
            data = getArguments();
        } else {
            key = "key_identity_info";
            data = savedInstanceState;
        }
        identityInfo = data.getParcelable(key);
        progressHelper = new ProgressDialogHelper(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = LayoutInflater.from(attachedContext).inflate(getLayoutResId(), container, false);
        bindViews(v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending decode and drops the listener so no further callbacks reach the host.
        if (portraitTask != null) {
            portraitTask.cancel(true);
            portraitTask = null;
            progressHelper.dismissProgress();
        }
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // saves the inputted document data to the temp variable
        saveInputs();
        // Removing here pairs with the add in onResume, so a pause and resume cycle never adds the
        // watcher twice.
        documentNameInput.getEditText().removeTextChangedListener(notifyWatcher);
        documentNumberInput.getEditText().removeTextChangedListener(notifyWatcher);
    }

    @Override
    public void onResume() {
        super.onResume();
        // retrieve the document status from the pointer instance
        documentNameInput.getEditText().setText(identityInfo.getIdName());
        documentNumberInput.getEditText().setText(identityInfo.getIdNumber());
        documentNameInput.getEditText().addTextChangedListener(notifyWatcher);
        documentNumberInput.getEditText().addTextChangedListener(notifyWatcher);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // snapshot the temp variable(documentName & documentNumber)
        saveInputs();
        // Written after saveInputs, so a recreated fragment gets the latest typed text.
        outState.putParcelable("key_identity_info", identityInfo);
    }

    void updateInputFields() {
        FotorAnimHintEditTextView requestFocusView;

        // Type -1 shows the name field and focuses it; any known type hides it and focuses the
        // number field, which stays visible either way.
        DocumentTypeEntity documentType = createDocumentType(identityInfo.getIdType());
        if (documentType.documentType == -1) {
            documentNameInput.setVisibility(View.VISIBLE);
            documentNameInput.getEditText().setFocusable(true);
            documentNameInput.getEditText().setFocusableInTouchMode(true);
            requestFocusView = documentNameInput;
        } else {
            documentNameInput.setVisibility(View.GONE);
            documentNumberInput.getEditText().setFocusable(true);
            documentNumberInput.getEditText().setFocusableInTouchMode(true);
            requestFocusView = documentNumberInput;
        }
        requestFocusView.getEditText().requestFocus();
    }

    /**
     * saves the inputted document data to the temp variable
     *
     * @see #identityInfo
     */
    void saveInputs() {
        final String inputName = documentNameInput.getEditText().getText().toString().trim();
        final String inputNumber = documentNumberInput.getEditText().getText().toString().trim();
        // update the temp variable's data
        identityInfo.setIdName(inputName);
        identityInfo.setIdNumber(inputNumber);
        identityInfo.setIdType(identityInfo.getIdType());
    }

    /**
     * Decodes the picked image, saves a rescaled JPEG copy in the cache directory and builds a
     * square display bitmap of targetSize; the result map holds "file_path" and "bitmap", or is
     * null on any failure.
     */
    class PortraitDecodeTask extends FotorAsyncTask<Void, Void, Map<String, Object>> {

        private final Context context;
        private final Uri imageUri;
        private final int requestType;
        private final int targetSize;

        public PortraitDecodeTask(Context context, int requestType, Uri imageUri, int targetSize) {
            this.context = context;
            this.requestType = requestType;
            this.imageUri = imageUri;
            this.targetSize = targetSize;
        }

        @Override
        protected void onPostExecute(Map<String, Object> map) {
            // The dialog is dismissed in every case; if the fragment has no activity any more, the
            // result is dropped.
            progressHelper.dismissProgress();
            if (getActivity() != null) {
                if (map == null) {
                    // A null map means decoding, saving or resizing failed; the message shown is
                    // the one for code "999".
                    EToast.makeText(context, ResponseCodes.getErrorStringId(context, "999"), Toast.LENGTH_SHORT).show();
                    return;
                }
                String originPath = (String) map.get("file_path");
                Bitmap portrait = (Bitmap) map.get("bitmap");
                // The display bitmap is cached under the saved file's path and then recycled here,
                // so onPortraitSaved receives only the path.
                UilFileCacheProxy.cacheImage(originPath, portrait);
                if (!portrait.isRecycled()) {
                    portrait.recycle();
                }
                onPortraitSaved(requestType, originPath);
            }
        }

        @Override
        protected Map<String, Object> doInBackground(Void... params) {
            final Bitmap decodedBitmap = BitmapDecodeUtils.decode(context, imageUri, 0, 0);
            if (decodedBitmap == null) {
                return null;
            }

            float decodedWidth = decodedBitmap.getWidth();
            float decodedHeight = decodedBitmap.getHeight();

            // the image(the disk file)'s long edge is scaled down to at most 1500px
            answerValidOriginImage:
            {
                final float maxSize = 1500f;
                // Example: 3000x2000 becomes 1500x1000, which already meets the 500 minimum below.
                if (Math.max(decodedWidth, decodedHeight) > maxSize) {
                    if (decodedWidth >= decodedHeight) {
                        decodedHeight = decodedHeight * maxSize / decodedWidth;
                        decodedWidth = maxSize;
                    } else {
                        decodedWidth = decodedWidth * maxSize / decodedHeight;
                        decodedHeight = maxSize;
                    }
                }
            }
            // the image(the disk file)'s shorter edge is scaled up to at least 500px
            answerValidOriginImage:
            {
                final float minSize = 500f;
                // Example: 400x300 gives width 400 * 500 / 300 ≈ 666.7 and height 500, truncated
                // to 666x500 below.
                if (Math.min(decodedWidth, decodedHeight) < minSize) {
                    if (decodedWidth <= decodedHeight) {
                        decodedHeight = decodedHeight * minSize / decodedWidth;
                        decodedWidth = minSize;
                    } else {
                        decodedWidth = decodedWidth * minSize / decodedHeight;
                        decodedHeight = minSize;
                    }
                }
            }

            // The casts truncate the fractional part.
            int targetWidth = (int) decodedWidth;
            int targetHeight = (int) decodedHeight;
            try {
                final Bitmap resizeOriginBitmap = BitmapUtils.resizeBitmap(decodedBitmap, targetWidth, targetHeight, BitmapUtils.ResizeMode.NONE);

                File outputFile = File.createTempFile("audit_portrait_", ".jpg", context.getCacheDir());
                // The display bitmap is made only if the file was written; otherwise the temp file
                // is deleted and null is returned.
                if (Utils.saveBitmap2Path(outputFile.getPath(), resizeOriginBitmap, 90, true)) {
                    // Built from the full decoded bitmap, not from the resized copy saved to disk.
                    Bitmap portraitBitmap = BitmapUtils.resizeBitmap(decodedBitmap, targetSize, targetSize, BitmapUtils.ResizeMode.NONE);

                    final Map<String, Object> map = new HashMap<>();
                    map.put("file_path", outputFile.getPath());
                    map.put("bitmap", portraitBitmap);
                    return map;
                } else {
                    if (outputFile != null && outputFile.exists()) {
                        outputFile.delete();
                    }
                    return null;
                }

            } catch (Exception ex) {
                // Any exception while resizing or creating the file yields null, which
                // onPostExecute turns into the error toast.
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPreExecute() {
            // The non-cancelable dialog is dismissed in onPostExecute or when loadPortrait or
            // onDestroy cancels the task.
            progressHelper.showProgressCancelable(false);
        }
    }

    /**
     * 当前正在执行的头像解码任务：保存一份缩放后的原图到缓存目录，并生成一张用于展示的头像
     */

    private PortraitDecodeTask portraitTask;
}
