/*
 * Collects a user's identity details for an audit: a document type, a name (only for the "other"
 * type), a document number, a consent checkbox, one required photo and up to three optional
 * photos. The views are the live copy of the input, and identityInfo is the shared model:
 * collectInput copies the views into it on pause and save, and bindInfo copies it back into the
 * views on resume. Picking a photo launches an image picker whose request code is the photo's slot
 * key (1002 to 1005). The result is scaled on a background task, saved as a JPEG, shown in that
 * slot's holder and recorded in identityInfo. The next button's enabled state is recomputed on
 * every edit, and a click validates the input and reports the outcome to the host through
 * AuditListener.
 */
package com.caldebex.fotor.picturemarket.audit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.caldebex.fotor.account.utils.AccountTextVerifyUtils;
import com.tradplus.ads.ProgressDialogHelper;
import com.caldebex.fotor.picturemarket.audit.entity.AuditIdentityInfo;
import com.caldebex.fotor.picturemarket.audit.entity.CertificatesTypeEntity;
import com.caldebex.fotor.picturemarket.audit.entity.CertifyImageData;
import com.caldebex.fotor.utils.TextLinkUtils;
import com.caldebex.fotor.webview.WebViewActivity;
import com.caldebex.fotorsdk.api.ErrorCodeMapper;
import com.caldebex.fotorsdk.editor.album.EditorImagePickerActivity;
import com.caldebex.fotorsdk.utils.BitmapCacheManager;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotor.aigc.utils.Utils;
import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.photoeffectstudio.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AuditIdentityFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, CertifyImageHolder.CertifyImageCallback {

    /**
     * Set in onAttach and used to build the image holders in initViews, so onAttach must run
     * before onCreateView.
     */
    private Context context;
    /**
     * Created in onCreate, shown when a resize starts and dismissed either when the result is
     * handled or in onDestroy.
     */
    private ProgressDialogHelper loadingHelper;

    /**
     * The host activity when it implements AuditListener, otherwise null; it is also cleared in
     * onDestroy, so every call through it is null-checked.
     */
    private AuditListener listener;
    /**
     * Holds at most one running resize; startResize cancels any earlier task before starting a new
     * one.
     */
    private PortraitResizeTask resizeTask;

    private View nextButton;
    private FotorTextView policyView;
    private CheckBox welcomeCheckBox;
    private FotorTextView certificatesTypeView;
    private FotorAnimHintEditTextView nameEdit;
    private FotorAnimHintEditTextView numberEdit;
    /**
     * Comes from the arguments on first creation and from saved state after re-creation; every
     * validation and binding step reads it.
     */
    private AuditIdentityInfo identityInfo;
    /**
     * Keyed by image slot: 1002 is the required photo and 1003 to 1005 are optional. The same keys
     * serve as picker request codes.
     */
    private SparseArray<CertifyImageHolder> certifyImageHolders;

    /**
     * The argument key written here is the one onCreate reads when there is no saved state.
     */
    public static AuditIdentityFragment newInstance(AuditIdentityInfo identityInfo) {
        Bundle args = new Bundle();
        args.putParcelable("params_identity_info", identityInfo);

        AuditIdentityFragment fragment = new AuditIdentityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            identityInfo = getArguments().getParcelable("params_identity_info");
        } else {
            identityInfo = savedInstanceState.getParcelable("key_identity_info");
        }

        loadingHelper = new ProgressDialogHelper(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_audit_identity, container, false);

        initViews(rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed here as well, because a cancelled task may never reach
        // handleResult, which is its only other dismissal.
        if (resizeTask != null) {
            resizeTask.cancel(true);
            loadingHelper.dismissProgress();
            resizeTask = null;
        }
        for (int i = 0; i < certifyImageHolders.size(); i++) {
            int key = certifyImageHolders.keyAt(i);
            CertifyImageHolder imageHolder = certifyImageHolders.get(key);
            imageHolder.release();
        }
        listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Copies what is currently typed into identityInfo first, so the object restored in
        // onCreate holds the latest text.
        collectInput();
        outState.putParcelable("key_identity_info", identityInfo);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Views are filled before listenerWatcher is attached, so the setText calls in bindInfo do
        // not report onInputChanged to the host. validateWatcher stays attached, so binding still
        // refreshes the next button.
        bindInfo();
        nameEdit.getEditText().addTextChangedListener(listenerWatcher);
        numberEdit.getEditText().addTextChangedListener(listenerWatcher);
    }

    @Override
    public void onPause() {
        super.onPause();

        collectInput();
        // Mirrors onResume, so listenerWatcher is attached only while the fragment is resumed.
        nameEdit.getEditText().removeTextChangedListener(listenerWatcher);
        numberEdit.getEditText().removeTextChangedListener(listenerWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_audit_next_btn:
                if (listener != null) {
                    // Stores the trimmed input and reports it to the host before validating, so
                    // the host has the latest values even when validation fails. validateIdentity
                    // also puts error text on the failing fields.
                    String name = nameEdit.getEditText().getText().toString().trim();
                    String number = numberEdit.getEditText().getText().toString().trim();
                    int idType = identityInfo.getIdType();
                    boolean checked = welcomeCheckBox.isChecked();

                    identityInfo.setIdName(name);
                    identityInfo.setIdNumber(number);
                    identityInfo.setIdType(idType);
                    identityInfo.setChecked(checked);

                    listener.onInfoUpdated(identityInfo);

                    boolean result = validateIdentity(name, number);
                    // The required photo is checked only after the text fields pass.
                    result = result && hasImage();

                    if (result) {
                        listener.onValidInput();
                    } else {
                        listener.onInvalidInput();
                    }
                }
                break;
            case R.id.certificates_type_selector:
                CertificatesSelector.show(identityInfo.getIdType(), getChildFragmentManager());
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateNextButton();
    }


    /**
     * The slot key is used as the request code, so onActivityResult can route the chosen picture
     * back to the slot that asked for it.
     */
    @Override
    public void openImagePicker(int imageKey) {
        Intent intent = EditorImagePickerActivity.createIntent(getContext(), true, false, true, null);
        startActivityForResult(intent, imageKey);
    }

    @Override
    public void clearImage(int imageKey) {
        // The required slot clears its path and both front fields. An optional slot removes only
        // its own key's entry from the three per-key maps.
        if (imageKey == 1002) {
            identityInfo.setMustImagePath("");
            identityInfo.setIdImageFront("");
            identityInfo.setIdImageFrontSign("");
        } else {
            identityInfo.removeOptionImagePaths(imageKey);
            identityInfo.removeIdImageBackPaths(imageKey);
            identityInfo.removeIdImageBackSignPaths(imageKey);
        }

        updateNextButton();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the four photo slots that return RESULT_OK are handled; a cancelled
        // pick leaves the slot unchanged. Each pick is resized with a 360-pixel preview size.
        if ((requestCode == 1002
                || requestCode == 1003
                || requestCode == 1004
                || requestCode == 1005)
                && resultCode == Activity.RESULT_OK) {
            if (listener != null) {
                listener.onInputChanged();
            }
            startResize(data.getData(), 360, requestCode);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
        if (context instanceof AuditListener) {
            listener = (AuditListener) context;
        }
    }

    /**
     * Unlike the next button, this reports the current input without any validation.
     */
    public void submit() {
        collectInput();
        if (listener != null) {
            listener.onInfoUpdated(identityInfo);
        }
    }

    private void startResize(Uri imageUri, int size, int imageKey) {
        // Cancelling the earlier task means only the most recent pick reaches handleResult.
        if (resizeTask != null) {
            resizeTask.cancel(true);
            resizeTask = null;
        }
        resizeTask = new PortraitResizeTask(getContext(), imageKey, imageUri, size);
        resizeTask.execute();
    }

    private void initViews(View view) {
        nextButton = view.findViewById(R.id.personal_audit_next_btn);
        nextButton.setOnClickListener(this);
        // Stays disabled until updateNextButton finds every required input present.
        nextButton.setEnabled(false);

        nameEdit = (FotorAnimHintEditTextView) view.findViewById(R.id.certificates_name);
        // validateWatcher stays attached for the life of the view, while listenerWatcher is added
        // and removed in onResume and onPause.
        nameEdit.getEditText().addTextChangedListener(validateWatcher);
        nameEdit.setErrorEnable(true);

        numberEdit = (FotorAnimHintEditTextView) view.findViewById(R.id.certificates_number);
        numberEdit.getEditText().addTextChangedListener(validateWatcher);
        numberEdit.setErrorEnable(true);

        // Relies on identityInfo having been set in onCreate, which runs before onCreateView.
        updateInputFocus();

        certifyImageHolders = new SparseArray<>();
        View mustImageView = view.findViewById(R.id.must_certify_image);
        certifyImageHolders.put(1002, CertifyImageHolder.create(context, 1002, mustImageView, this));

        View optionalImageView1 = view.findViewById(R.id.optional_certify_image1);
        certifyImageHolders.put(1003, CertifyImageHolder.create(context, 1003, optionalImageView1, this));

        View optionalImageView2 = view.findViewById(R.id.optional_certify_image2);
        certifyImageHolders.put(1004, CertifyImageHolder.create(context, 1004, optionalImageView2, this));

        View optionalImageView3 = view.findViewById(R.id.optional_certify_image3);
        certifyImageHolders.put(1005, CertifyImageHolder.create(context, 1005, optionalImageView3, this));

        certificatesTypeView = (FotorTextView) view.findViewById(R.id.certificates_type_selector);
        certificatesTypeView.setOnClickListener(this);

        welcomeCheckBox = (CheckBox) view.findViewById(R.id.personal_welcome_checkbox);
        welcomeCheckBox.setOnCheckedChangeListener(this);

        policyView = (FotorTextView) view.findViewById(R.id.personal_policy_view);
        policyView.setMovementMethod(LinkMovementMethod.getInstance());

        // A tapped link in the policy text opens in WebViewActivity, with the URL passed as the
        // "extra_web_url" extra.
        TextLinkUtils.setTextLink(policyView, getString(R.string.personal_audit_policy_link), new TextLinkUtils.TextLinkListener() {

            @Override
            public void onLinkClicked(String url) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("extra_web_url", url);
                startActivity(intent);
            }
        });
    }

    /**
     * Public entry point for a type choice. It updates the label and the model, then re-runs focus
     * handling because the name field's visibility depends on the type, and re-runs the button
     * check because the name requirement does too.
     */
    public void onCertificatesTypeSelected(CertificatesTypeEntity selected) {
        certificatesTypeView.setText(selected.certificatesValue);
        identityInfo.setIdType(selected.certificatesType);
        updateInputFocus();
        updateNextButton();
    }

    /**
     * Slot 1002 has a single path field; each other slot stores its path under its own key in the
     * optional map.
     */
    private void setImagePath(String path, int imageKey) {
        if (imageKey == 1002) {
            identityInfo.setMustImagePath(path);
        } else {
            identityInfo.addOptionImagePaths(imageKey, path);
        }
    }

    /**
     * Checks only that a number is present, not its format. On failure it shows the error on the
     * number field and returns false.
     */
    private boolean checkNumber(String number) {
        boolean result = true;
        AccountTextVerifyUtils.VerifyResult verifyResult = new AccountTextVerifyUtils.VerifyResult();
        AccountTextVerifyUtils.verifyRequired(verifyResult, number);

        if (!verifyResult.valid) {
            numberEdit.setError(getString(verifyResult.errorResId));
            result = false;
        }
        return result;
    }

    /**
     * For type -1 the number and the name are both checked before returning, so both error
     * messages can show at once. For type 0 inside the China area the number must pass the
     * ID-number format check; every other case needs only a non-empty number.
     */
    private boolean validateIdentity(String name, String number) {
        boolean result = true;

        int idType = identityInfo.getIdType();

        if (idType == -1) {
            result = checkNumber(number);
            AccountTextVerifyUtils.VerifyResult verifyResult = new AccountTextVerifyUtils.VerifyResult();
            AccountTextVerifyUtils.verifyRequired(verifyResult, name);

            if (!verifyResult.valid) {
                nameEdit.setError(getString(verifyResult.errorResId));
                result = false;
            }
        } else if (idType == 0) {
            if (identityInfo.isChinaArea()) {
                AccountTextVerifyUtils.VerifyResult verifyResult = new AccountTextVerifyUtils.VerifyResult();
                AccountTextVerifyUtils.verifyIdNumber(verifyResult, number);

                if (!verifyResult.valid) {
                    numberEdit.setError(getString(verifyResult.errorResId));
                    result = false;
                }
            } else {
                result = checkNumber(number);
            }
        } else {
            result = checkNumber(number);
        }

        return result;
    }

    /**
     * Recomputes the next button on every keystroke in either field.
     */
    private TextWatcher validateWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateNextButton();
        }
    };

    /**
     * Tells the host that the input changed; attached only while resumed.
     */
    private TextWatcher listenerWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (listener != null) {
                listener.onInputChanged();
            }
        }
    };

    /**
     * Stores trimmed values. The ID type is read back from the model and written again unchanged,
     * because the selector updates the model directly.
     */
    private void collectInput() {
        String name = nameEdit.getEditText().getText().toString().trim();
        String number = numberEdit.getEditText().getText().toString().trim();
        int idType = identityInfo.getIdType();
        boolean checked = welcomeCheckBox.isChecked();

        identityInfo.setIdName(name);
        identityInfo.setIdNumber(number);
        identityInfo.setIdType(idType);
        identityInfo.setChecked(checked);
    }

    /**
     * Any code other than 0, 1 or 2 becomes the "other" entry with type -1, so unknown stored
     * types behave as "other".
     */
    private CertificatesTypeEntity createCertificatesType(int type) {
        CertificatesTypeEntity selectorEntity;
        // 0: Identity Card, 1: Passport, 2: Driver's License, -1: Other
        if (type == 0) {
            selectorEntity = new CertificatesTypeEntity(0, getString(R.string.personal_audit_type_id_card));
        } else if (type == 1) {
            selectorEntity = new CertificatesTypeEntity(1, getString(R.string.personal_audit_type_passport));
        } else if (type == 2) {
            selectorEntity = new CertificatesTypeEntity(2, getString(R.string.personal_audit_type_driver_license));
        } else {
            selectorEntity = new CertificatesTypeEntity(-1, getString(R.string.personal_audit_type_other));
        }
        return selectorEntity;
    }

    private void bindInfo() {

        // Inside the China area the type cannot be changed by the user.
        certificatesTypeView.setEnabled(!identityInfo.isChinaArea());

        CertificatesTypeEntity selectorEntity = createCertificatesType(identityInfo.getIdType());

        certificatesTypeView.setText(selectorEntity.certificatesValue);
        nameEdit.getEditText().setText(identityInfo.getIdName());
        numberEdit.getEditText().setText(identityInfo.getIdNumber());
        welcomeCheckBox.setChecked(identityInfo.isChecked());

        // For each slot a local file path wins over a sign; a slot with neither gets no entry.
        Map<Integer, CertifyImageData> imageDataMap = new HashMap<>();
        String mustPath = identityInfo.getMustImagePath();
        String sign = identityInfo.getIdImageFrontSign();
        if (!TextUtils.isEmpty(mustPath)) {
            imageDataMap.put(1002, new CertifyImageData(mustPath, null));
        } else if (!TextUtils.isEmpty(sign)) {
            imageDataMap.put(1002, new CertifyImageData(null, sign));
        }

        Map<Integer, String> optionalPaths = identityInfo.getOptionImagePaths();
        Map<Integer, String> optionalSigns = identityInfo.getIdImageBackSignPaths();
        // This loop covers every holder key, 1002 included, so an entry under 1002 in the optional
        // maps would replace the required slot's data set above.
        for (int i = 0; i < certifyImageHolders.size(); i++) {
            int imageKey = certifyImageHolders.keyAt(i);
            String path = optionalPaths.get(imageKey);
            if (!TextUtils.isEmpty(path)) {
                imageDataMap.put(imageKey, new CertifyImageData(path, null));
            } else {
                sign = optionalSigns.get(imageKey);
                if (!TextUtils.isEmpty(sign)) {
                    imageDataMap.put(imageKey, new CertifyImageData(null, sign));
                }
            }
        }

        // A slot without an entry receives null data.
        for (int i = 0; i < certifyImageHolders.size(); i++) {
            int imageKey = certifyImageHolders.keyAt(i);
            CertifyImageData data = imageDataMap.get(imageKey);
            CertifyImageHolder imageHolder = certifyImageHolders.get(imageKey);
            imageHolder.setImageData(data);
        }
    }

    /**
     * Type -1 needs a name, a number, the required photo and the checkbox; every other type needs
     * all of these except the name. For example, type 1 with number "X1", a required photo and the
     * box checked enables the button even when the name is empty.
     */
    private void updateNextButton() {
        String number = numberEdit.getEditText().getText().toString().trim();
        String name = nameEdit.getEditText().getText().toString().trim();

        int selectedType = identityInfo.getIdType();
        boolean welcomeChecked = welcomeCheckBox.isChecked();

        if (selectedType == -1) {
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(number) && hasImage() && welcomeChecked) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        } else {
            if (!TextUtils.isEmpty(number) && hasImage() && welcomeChecked) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        }
    }

    /**
     * Only the required slot counts. It is present when it has either a local path or a front
     * sign; optional photos never affect the result.
     */
    private boolean hasImage() {
        return !TextUtils.isEmpty(identityInfo.getMustImagePath()) ||
                !TextUtils.isEmpty(identityInfo.getIdImageFrontSign());
    }

    /**
     * The type is normalized through createCertificatesType, so an unknown code is handled as
     * "other". The name field is shown and focused only for "other"; otherwise it is hidden and
     * the number field takes focus.
     */
    private void updateInputFocus() {
        int selectedType = createCertificatesType(identityInfo.getIdType()).certificatesType;
        if (selectedType == -1) {
            nameEdit.setVisibility(View.VISIBLE);
            nameEdit.getEditText().setFocusable(true);
            nameEdit.getEditText().setFocusableInTouchMode(true);
            nameEdit.getEditText().requestFocus();
        } else {
            nameEdit.setVisibility(View.GONE);
            numberEdit.getEditText().setFocusable(true);
            numberEdit.getEditText().setFocusableInTouchMode(true);
            numberEdit.getEditText().requestFocus();
        }
    }

    /**
     * Decodes the picked image, writes a resized JPEG copy to the cache directory and builds a
     * square preview. The file path and the preview are returned in a map, or null on any failure.
     */
    private class PortraitResizeTask extends FotorAsyncTask<Void, Void, Map<String, Object>> {

        private Uri imageUri;
        private int imageKey;

        /**
         * The stored copy's longest side is capped at maxSide and its shortest side is raised to
         * at least minSide, in that order.
         */
        private final float maxSide = 1500f;
        private final float minSide = 500f;
        private int outSize;
        private Context context;

        public PortraitResizeTask(Context context, int imageKey, Uri imageUri, int outSize) {
            this.context = context;
            this.imageKey = imageKey;
            this.imageUri = imageUri;
            this.outSize = outSize;
        }

        @Override
        protected void onPreExecute() {
            // The progress dialog cannot be cancelled by the user, so it stays up until
            // handleResult or onDestroy dismisses it.
            loadingHelper.showProgressCancelable(false);
        }

        @Override
        protected Map<String, Object> doInBackground(Void... params) {
            return resizePortrait(params);
        }

        protected Map<String, Object> resizePortrait(Void[] params) {
            Bitmap bitmap = BitmapDecodeUtils.decode(context, imageUri, 0, 0);
            if (bitmap == null) {
                return null;
            }
            float width = bitmap.getWidth();
            float height = bitmap.getHeight();
            // Worked example: 4000x1000 is first scaled to 1500x375; since 375 is under 500 it
            // then becomes 2000x500. The second step can push the longest side past 1500 again.
            if (Math.max(width, height) > maxSide) {
                if (width >= height) {
                    height = maxSide * height / width;
                    width = maxSide;
                } else {
                    width = maxSide * width / height;
                    height = maxSide;
                }
            }
            if (Math.min(width, height) < minSide) {
                if (width <= height) {
                    height = minSide * height / width;
                    width = minSide;
                } else {
                    width = minSide * width / height;
                    height = minSide;
                }
            }
            // Casting truncates fractional sizes toward zero.
            int dstWidth = (int) width;
            int dstHeight = (int) height;

            try {
                Bitmap tempBitmap = BitmapUtils.resizeBitmap(bitmap, dstWidth, dstHeight, BitmapUtils.ResizeMode.NONE);
                // Each pick gets a new uniquely named temp file, written at JPEG quality 90; when
                // saving fails the file is deleted and null is returned.
                File outFile = File.createTempFile("audit_portrait_", ".jpg", context.getCacheDir());
                boolean saveSuccess = Utils.saveBitmap2Path(outFile.getPath(), tempBitmap, 90);
                if (!saveSuccess) {
                    if (outFile != null && outFile.exists()) {
                        outFile.delete();
                    }
                    return null;
                }
                // The preview is scaled from the original decoded bitmap to outSize by outSize,
                // not from the stored copy.
                Bitmap viewBitmap = BitmapUtils.resizeBitmap(bitmap, outSize, outSize, BitmapUtils.ResizeMode.NONE);
                Map<String, Object> resultMap = new HashMap<String, Object>();
                resultMap.put("file_path", outFile.getPath());
                resultMap.put("bitmap", viewBitmap);
                return resultMap;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Map<String, Object> result) {
            handleResult(result);
        }

        protected void handleResult(Map<String, Object> result) {
            // The dialog is dismissed before the attachment check, so it closes even when the
            // fragment has left its activity.
            loadingHelper.dismissProgress();
            if (getActivity() == null) {
                return;
            }
            if (result == null) {
                // A null result shows the message mapped from error code "999".
                EToast.makeText(context, ErrorCodeMapper.getMessage(context, "999"),
                        0).show();
            } else {
                String imagePath = (String) result.get("file_path");
                Bitmap logoBitmap = (Bitmap) result.get("bitmap");
                // The preview is cached under the saved file's path, the same string that is
                // stored as the slot's path.
                BitmapCacheManager.getInstance(context).addBitmap(imagePath, logoBitmap);
                CertifyImageHolder imageHolder = certifyImageHolders.get(imageKey);
                imageHolder.setImageData(new CertifyImageData(imagePath, null));
                setImagePath(imagePath, imageKey);
                updateNextButton();
            }
        }
    }
}
