/*
 * Adult version of the release form screen: it creates its presenter, supplies the address, phone,
 * ID number and optional document-name inputs, and shows each field error by marking the input and
 * scrolling to it when asked. A click on the ID type label asks the presenter to open the
 * selector. The chosen document comes back through onDocumentSelected, which updates the label and
 * the presenter, and the presenter then adds or removes the document-name fragment through
 * showIdNameField. Activity results reach the shared presenter after the base class has seen them.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.release_sign.audlt;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.caldebex.fotor.picturemarket.audit.CertificatesSelector;
import com.caldebex.fotor.picturemarket.audit.entity.DocumentTypeEntity;
import com.caldebex.fotor.picturemarket.portraiture_right.release_sign.BaseModelReleaseSignActivity;
import com.caldebex.fotor.picturemarket.portraiture_right.release_sign.ModelSexSelector;
import com.caldebex.fotor.picturemarket.portraiture_right.release_sign.SimpleEditTextFragment;
import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.AdultReleaseFormView;

public class AdultReleaseSignActivity extends BaseModelReleaseSignActivity<AdultReleaseSignPresenter> implements
        AdultReleaseFormView,
        DatePickerDialog.OnDateSetListener,
        CertificatesSelector.DocumentSelectListener,
        ModelSexSelector.OnSexSelectedListener {

    private FotorAnimHintEditTextView idNumberEdit;
    private FotorAnimHintEditTextView phoneEdit;
    private FotorAnimHintEditTextView addressEdit;
    /**
     * A single fragment kept for the whole activity; it sits in frame_id_other only while the
     * selected ID type needs a name.
     */
    private SimpleEditTextFragment idNameFragment;
    private TextView idTypeView;

    public AdultReleaseSignActivity() {
        // Created once so that showIdNameField() adds and removes the same instance. getIdName()
        // always reads this instance.
        idNameFragment = SimpleEditTextFragment.newInstance(R.string.release_sign_please_specify_the_name_of_the_id_document);
    }

    @Override
    protected void initViews() {
        super.initViews();
        idTypeView = (TextView) findViewById(R.id.tv_model_id_type);
        // This activity handles clicks on the label; onClick matches the view by identity.
        idTypeView.setOnClickListener(this);
        addressEdit = (FotorAnimHintEditTextView) findViewById(R.id.et_model_address);
        phoneEdit = (FotorAnimHintEditTextView) findViewById(R.id.et_model_phone);
        idNumberEdit = (FotorAnimHintEditTextView) findViewById(R.id.et_id_number);
    }

    @Override
    protected AdultReleaseSignPresenter createPresenter() {
        return new AdultReleaseSignPresenter(this);
    }

    @Override
    public String getIdNumber() {
        // Returns raw text; the presenter trims it and checks for empty.
        return idNumberEdit.getEditText().getText().toString();
    }

    @Override
    public String getIdName() {
        // Read even when the fragment is detached; the presenter calls it only for ID type -1.
        return idNameFragment.getInputText();
    }

    @Override
    public void onDocumentSelected(DocumentTypeEntity documentType) {
        // The label shows documentValue while the presenter stores documentType, and setIdType
        // then shows or hides the name field.
        idTypeView.setText(documentType.documentValue);
        presenter.setIdType(documentType.documentType);
    }

    @Override
    public void showIdNameError(boolean shouldShowError) {
        // The error goes on the input, and scrollToView gets shouldShowError, which is true only
        // for the first failing field of a validation pass.
        idNameFragment.setErrorRes(R.string.personal_audit_option_no_be_empty);
        scrollToView(idNameFragment.getHintEditText(), shouldShowError);
    }

    @Override
    public void showAddressError(boolean shouldShowError) {
        addressEdit.setError(R.string.personal_audit_option_no_be_empty);
        scrollToView(addressEdit, shouldShowError);
    }

    @Override
    public String getPhone() {
        return phoneEdit.getEditText().getText().toString();
    }

    @Override
    public void showIdNumberError(boolean shouldShowError) {
        idNumberEdit.setError(R.string.personal_audit_option_no_be_empty);
        scrollToView(idNumberEdit, shouldShowError);
    }

    @Override
    public void showIdNameField(boolean show) {
        if (show) {
            // The isAdded checks keep the fragment from being added twice or removed when absent;
            // these early returns also skip the clearing below, so typed values survive a change
            // between two types of the same kind.
            if (idNameFragment.isAdded()) {
                return;
            }
            // commitAllowingStateLoss lets the change go through even after state has been saved,
            // though such a change may then be lost on restore.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_id_other, idNameFragment, "tag_id_other")
                    .commitAllowingStateLoss();
        } else {
            if (!idNameFragment.isAdded()) {
                return;
            }
            getSupportFragmentManager().beginTransaction()
                    .remove(idNameFragment)
                    .commitAllowingStateLoss();
        }
        // Clears both inputs whenever the name field is added or removed. An ID number typed for
        // one type is then not submitted under another.
        idNameFragment.clearInput();
        idNumberEdit.getEditText().setText("");
    }

    @Override
    public String getAddress() {
        return addressEdit.getEditText().getText().toString();
    }

    @Override
    public void showIdTypeSelector(int documentType) {
        CertificatesSelector.show(documentType, getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class handles the result first; the presenter then acts on request codes 1 and
        // 3.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views; only the ID type label is handled here.
        super.onClick(v);
        if (v == idTypeView) {
            presenter.showIdTypeSelector();
        }
    }

    @Override
    public void showPhoneError(boolean shouldShowError) {
        phoneEdit.setError(R.string.personal_audit_option_no_be_empty);
        scrollToView(phoneEdit, shouldShowError);
    }

    @Override
    protected void clearEditFocus() {
        // Extends the base focus clearing to the inputs this screen adds, including the
        // fragment's.
        super.clearEditFocus();
        idNumberEdit.clearFocus();
        phoneEdit.clearFocus();
        addressEdit.clearFocus();
        idNameFragment.clearFocus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adult_release_sign;
    }
}
