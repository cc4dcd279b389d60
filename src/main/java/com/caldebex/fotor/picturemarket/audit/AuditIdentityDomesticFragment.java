/*
 * Runs the domestic identity step. The document type is fixed from identityInfo's idType, and both
 * a front and a back photo of the document are required. Each photo slot is a
 * DocumentPhotoItemView bound to a DocumentPhotoData built from identityInfo, tagged with request
 * code 12000 for the front or 12001 for the back. That code travels through the image picker and
 * comes back in onActivityResult and onPortraitProcessed, so each photo lands in the right slot.
 * Every photo change rebuilds the slot and calls validateInput, which enables the next button only
 * when the fields and both photos are present.
 */
package com.caldebex.fotor.picturemarket.audit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.caldebex.fotor.account.utils.AccountTextVerifyUtils;
import com.caldebex.fotor.picturemarket.audit.entity.AuditIdentityInfo;
import com.caldebex.fotor.picturemarket.audit.entity.DocumentPhotoData;
import com.caldebex.fotor.picturemarket.audit.entity.DocumentTypeEntity;
import com.caldebex.fotorsdk.editor.album.EditorImagePickerActivity;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.picturemarket.audit.holder.DocumentPhotoItemView;

public class AuditIdentityDomesticFragment extends BaseIdentityFragment {

    private DocumentPhotoItemView frontPhotoHelper;
    private DocumentPhotoItemView backPhotoHelper;

    /**
     * Decides what the back slot shows. With neither a local file nor a sign value it uses
     * showType 1; otherwise it uses showType 0 with an image path, and a local file wins over a
     * sign value. Only the first ';'-separated entry is shown, so "a.jpg;b.jpg" shows "a.jpg".
     */
    private DocumentPhotoData buildBackPhotoData() {
        DocumentPhotoData photoData = new DocumentPhotoData();
        photoData.setRequestCode(12001);
        String localOptionalFilePath = identityInfo.getLocalOptionalFilePath();
        String idImageBackSign = identityInfo.getIdImageBackSign();
        if (TextUtils.isEmpty(localOptionalFilePath) && TextUtils.isEmpty(idImageBackSign)) {
            photoData.setShowType(1);
        } else if (!TextUtils.isEmpty(localOptionalFilePath) && TextUtils.isEmpty(idImageBackSign)) {
            photoData.setShowType(0);
            photoData.setImagePath(firstLocalPath(localOptionalFilePath));
        } else if (TextUtils.isEmpty(localOptionalFilePath) && !TextUtils.isEmpty(idImageBackSign)) {
            photoData.setShowType(0);
            photoData.setImagePath(firstSignedPath(idImageBackSign));
        } else {
            photoData.setShowType(0);
            photoData.setImagePath(firstLocalPath(localOptionalFilePath));
        }
        return photoData;
    }

    /**
     * Makes the same choice as the back slot, but the front path is used whole, without splitting
     * on ';'.
     */
    private DocumentPhotoData buildFrontPhotoData() {
        DocumentPhotoData photoData = new DocumentPhotoData();
        photoData.setRequestCode(12000);
        String localRequiredFilePath = identityInfo.getLocalRequiredFilePath();
        String idImageFrontSign = identityInfo.getIdImageFrontSign();
        if (TextUtils.isEmpty(localRequiredFilePath) && TextUtils.isEmpty(idImageFrontSign)) {
            photoData.setShowType(1);
        } else if (!TextUtils.isEmpty(localRequiredFilePath) && TextUtils.isEmpty(idImageFrontSign)) {
            photoData.setShowType(0);
            photoData.setImagePath(localRequiredFilePath);
        } else if (TextUtils.isEmpty(localRequiredFilePath) && !TextUtils.isEmpty(idImageFrontSign)) {
            photoData.setShowType(0);
            photoData.setImagePath(idImageFrontSign);
        } else {
            photoData.setShowType(0);
            photoData.setImagePath(localRequiredFilePath);
        }
        return photoData;
    }

    public static AuditIdentityDomesticFragment newInstance(AuditIdentityInfo identityInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("params_identity_info", identityInfo);
        AuditIdentityDomesticFragment fragment = new AuditIdentityDomesticFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private String firstSignedPath(final String path) {
        // split drops trailing empty strings, so a value of only ";" gives an empty array and the
        // method returns "".
        String[] urls = path.split(";");
        return urls.length > 0 ? urls[0] : "";
    }

    private String firstLocalPath(final String path) {
        String[] urls = path.split(";");
        return urls.length > 0 ? urls[0] : "";
    }

    @Override
    public void clearDocumentPhoto(DocumentPhotoData info) {
        int id = info.getRequestCode();
        // 0x2EE0 is 12000 (front) and 0x2EE1 is 12001 (back), the codes set by the build methods.
        // Emptying both the local path and the sign value makes the rebuilt slot fall back to
        // showType 1, and validateInput then disables the button.
        if (id == 0x2EE0) {
            identityInfo.setLocalRequiredFilePath("");
            identityInfo.setIdImageFrontSign("");
            frontPhotoHelper.bind(buildFrontPhotoData());
        } else if (id == 0x2EE1) {
            identityInfo.setLocalOptionalFilePath("");
            identityInfo.setIdImageBackSign("");
            backPhotoHelper.bind(buildBackPhotoData());
        }
        validateInput();
    }

    @Override
    void validateInput() {
        String documentNum = document_number.getEditText().getText().toString().trim();
        String documentName = document_name.getEditText().getText().toString().trim();
        // An idType of -1 needs a document name as well as a number; every other type needs only
        // the number. Both branches also require both photos.
        if (identityInfo.getIdType() == -1) {
            if (!TextUtils.isEmpty(documentName) && !TextUtils.isEmpty(documentNum) && hasRequiredImages()) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        } else {
            if (!TextUtils.isEmpty(documentNum) && hasRequiredImages()) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        }
    }

    @Override
    int getLayoutResId() {
        return R.layout.audit_identity_domestic_layout;
    }

    @Override
    boolean hasRequiredImages() {
        // A side counts as present if either its local path or its sign value is set.
        boolean hasFrontPhoto =
                (!TextUtils.isEmpty(identityInfo.getLocalRequiredFilePath())) || (!TextUtils.isEmpty(identityInfo.getIdImageFrontSign()));
        boolean hasBackPhoto =
                (!TextUtils.isEmpty(identityInfo.getLocalOptionalFilePath())) || (!TextUtils.isEmpty(identityInfo.getIdImageBackSign()));
        return hasFrontPhoto && hasBackPhoto;
    }

    @Override
    void onPortraitProcessed(int requestCode, String path) {
        // A new local image empties that side's sign value, so only the freshly picked file backs
        // the slot.
        if (requestCode == 0x2EE0) {
            identityInfo.setLocalRequiredFilePath(path);
            identityInfo.setIdImageFrontSign("");
            frontPhotoHelper.bind(buildFrontPhotoData());
        } else if (requestCode == 0x2EE1) {
            identityInfo.setLocalOptionalFilePath(path);
            identityInfo.setIdImageBackSign("");
            backPhotoHelper.bind(buildBackPhotoData());
        }
        validateInput();
    }

    @Override
    boolean isFormValid() {
        // Only the document number is checked. On failure, the error resource is set on the field
        // and false is returned.
        String documentNum = document_number.getEditText().getText().toString().trim();
        final AccountTextVerifyUtils.VerifyResult mResult =
                new AccountTextVerifyUtils.VerifyResult();
        AccountTextVerifyUtils.verifyIdNumber(mResult, documentNum);
        if (!mResult.valid) {
            document_number.setError(mResult.errorResId);
        }
        return mResult.valid;
    }

    @Override
    void initView(View parent) {
        super.initView(parent);
        // The selector is disabled and shows the type looked up from idType, so the domestic form
        // cannot switch document type.
        DocumentTypeEntity documentTypeEntity = getDocumentEntity(identityInfo.getIdType());
        document_type_selector.setEnabled(false);
        document_type_selector.setText(documentTypeEntity.documentValue);

        FrameLayout frontContainer = parent.findViewById(R.id.id_card_front);
        frontPhotoHelper = new DocumentPhotoItemView(context, frontContainer, this);
        // The placeholder is set before the first bind, so a slot with showType 1 has an image to
        // show.
        frontPhotoHelper.setPlaceholderRes(R.drawable.document_cn_positive);
        frontPhotoHelper.bind(buildFrontPhotoData());

        FrameLayout backContainer = parent.findViewById(R.id.id_card_back);
        backPhotoHelper =
                new DocumentPhotoItemView(context, backContainer, AuditIdentityDomesticFragment.this);
        backPhotoHelper.setPlaceholderRes(R.drawable.document_cn_back);
        backPhotoHelper.bind(buildBackPhotoData());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the two photo codes with RESULT_OK are handled. The host is told an entry changed
        // before the picked Uri is processed for that slot, and a cancelled pick leaves the slot
        // unchanged.
        if (requestCode == 0x2EE0 || requestCode == 0x2EE1) {
            if (resultCode == Activity.RESULT_OK) {
                if (callback != null) {
                    callback.onEntryModified();
                }
                processPortrait(data.getData(), requestCode);
            }
        }
    }

    @Override
    public void pickDocumentPhoto(DocumentPhotoData photoData) {
        // The slot's own request code is used for the picker launch, so the result can be routed
        // back to the front or back slot.
        startActivityForResult(
                EditorImagePickerActivity.createIntent(getContext(), Boolean.TRUE, Boolean.FALSE, Boolean.TRUE, null), photoData.getRequestCode());
    }

}
