/*
 * Collects a guardian's details for a child's release form: name, relation, address, phone, ID
 * document type and ID number. Taps on the relation and ID-type labels go to the presenter, which
 * reads the stored value and asks this view to open the matching selector. The selector's choice
 * comes back through this activity's listener methods, which set the label text and report the
 * choice to the presenter. The presenter then shows or hides the extra free-text fragments. The
 * getters hand over raw text for validation, and each set...Error method marks a field and may
 * scroll to it.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.release_sign.child;

import android.view.View;

import com.caldebex.fotor.picturemarket.audit.CertificatesSelector;
import com.caldebex.fotor.picturemarket.audit.entity.DocumentTypeEntity;
import com.caldebex.fotor.picturemarket.portraiture_right.release_sign.BaseModelReleaseSignActivity;
import com.caldebex.fotor.picturemarket.portraiture_right.release_sign.ModelRelationInfo;
import com.caldebex.fotor.picturemarket.portraiture_right.release_sign.ModelRelationSelector;
import com.caldebex.fotor.picturemarket.portraiture_right.release_sign.SimpleEditTextFragment;
import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.ChildReleaseFormView;

public class ChildReleaseSignActivity
        extends BaseModelReleaseSignActivity<ChildReleaseSignPresenter>
        implements ChildReleaseFormView, CertificatesSelector.DocumentSelectListener, ModelRelationSelector.OnRelationSelectedListener {

    /**
     * Clickable label showing the chosen document's display text; the numeric type is kept by the
     * presenter's entity, not read back from here.
     */
    private FotorTextView idTypeTextView;
    private FotorAnimHintEditTextView idNumberView;
    private FotorTextView relationTextView;
    /**
     * One instance, created with the field and reused; it is added and removed by
     * setRelationOtherVisible, so its isAdded state tracks whether it is on screen.
     */
    private SimpleEditTextFragment relationOtherFragment = SimpleEditTextFragment.newInstance(R.string.release_sign_relationship_with_the_child_other_hint);
    private FotorAnimHintEditTextView addressView;
    private FotorAnimHintEditTextView phoneView;
    private FotorAnimHintEditTextView agentNameView;
    private SimpleEditTextFragment idNameFragment;

    public ChildReleaseSignActivity() {
        super();
        // Created once per activity, like relationOtherFragment, and toggled by setIdNameVisible.
        idNameFragment = SimpleEditTextFragment.newInstance(R.string.release_sign_please_specify_the_name_of_the_id_document);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Runs after the base setup; the two labels get this activity as click listener, so their
        // taps arrive in onClick below.
        bindViews();
    }

    private void bindViews() {
        agentNameView = (FotorAnimHintEditTextView) findViewById(R.id.et_model_agent_name);

        relationTextView = (FotorTextView) findViewById(R.id.tv_agent_relation);
        relationTextView.setOnClickListener(this);

        addressView = (FotorAnimHintEditTextView) findViewById(R.id.et_agent_address);

        phoneView = (FotorAnimHintEditTextView) findViewById(R.id.et_agent_phone);

        idTypeTextView = (FotorTextView) findViewById(R.id.tv_agent_id_type);
        idTypeTextView.setOnClickListener(this);

        idNumberView = (FotorAnimHintEditTextView) findViewById(R.id.et_id_number);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_child_release_sign;
    }

    @Override
    protected ChildReleaseSignPresenter createPresenter() {
        return new ChildReleaseSignPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first; the identity checks then route only the two
        // selector labels to the presenter.
        super.onClick(v);
        if (v == idTypeTextView) {
            presenter.onIdTypeClick();
        } else if (v == relationTextView) {
            presenter.onRelationClick();
        }
    }

    @Override
    protected void clearEditFocus() {
        super.clearEditFocus();

        // Clears focus on every input, including both fragments' inputs, so none keeps focus when
        // the base class calls this.
        idNumberView.clearFocus();
        relationOtherFragment.clearFocus();
        idNameFragment.clearFocus();
        phoneView.clearFocus();
        agentNameView.clearFocus();
        addressView.clearFocus();
    }

    @Override
    public void showIdTypeSelector(int idType) {
        // The current type is passed so the selector can start from it; the choice comes back
        // through onDocumentSelected, since this activity implements the selector's listener.
        CertificatesSelector.show(idType, getSupportFragmentManager());
    }

    @Override
    public void onDocumentSelected(DocumentTypeEntity entity) {
        // The label shows documentValue, while the presenter stores documentType and decides from
        // it whether the ID-name fragment appears.
        idTypeTextView.setText(entity.documentValue);
        presenter.onIdTypeChanged(entity.documentType);
    }

    @Override
    public void showRelationSelector(int relationType) {
        // As with showIdTypeSelector, the choice comes back through onRelationSelected.
        ModelRelationSelector.showRelationSelector(relationType, getSupportFragmentManager());
    }

    @Override
    public void onRelationSelected(ModelRelationInfo relationInfo) {
        relationTextView.setText(relationInfo.relationValue);
        presenter.onRelationChanged(relationInfo);
    }

    @Override
    public String getAgentName() {
        // Returns untrimmed text; the presenter trims it before checking for emptiness.
        return agentNameView.getEditText().getText().toString();
    }

    @Override
    public void setAgentNameError(boolean scroll) {
        // Marks the field with the shared empty-field message; the scroll flag comes from the
        // presenter's shouldShowError.
        agentNameView.setError(R.string.personal_audit_option_no_be_empty);
        scrollToView(agentNameView, scroll);
    }

    @Override
    public String getAddress() {
        return addressView.getEditText().getText().toString();
    }

    @Override
    public void setAddressError(boolean scroll) {
        addressView.setError(R.string.personal_audit_option_no_be_empty);
        scrollToView(addressView, scroll);
    }

    @Override
    public String getAgentPhone() {
        return phoneView.getEditText().getText().toString();
    }

    @Override
    public void setPhoneError(boolean scroll) {
        phoneView.setError(R.string.personal_audit_option_no_be_empty);
        scrollToView(phoneView, scroll);
    }

    @Override
    public void setRelationOtherVisible(boolean visible) {
        // The isAdded checks make repeated calls do nothing, so the same fragment is never added
        // twice. For example, picking relation 2 twice returns here on the second call and keeps
        // the typed text.
        if (visible) {
            if (relationOtherFragment.isAdded()) {
                return;
            }
            // commitAllowingStateLoss lets the transaction run even after the activity state has
            // been saved; the change may then be lost on restore.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_relation_other, relationOtherFragment, "tag_relation_other")
                    .commitAllowingStateLoss();
        } else {
            if (!relationOtherFragment.isAdded()) {
                return;
            }
            getSupportFragmentManager().beginTransaction()
                    .remove(relationOtherFragment)
                    .commitAllowingStateLoss();
        }
        // Reached only after a real add or remove, so each time the field is shown again it starts
        // empty.
        relationOtherFragment.clearInput();
    }

    @Override
    public String getRelationOther() {
        return relationOtherFragment.getInputText();
    }

    @Override
    public void setRelationOtherError(boolean scroll) {
        relationOtherFragment.setErrorText(getString(R.string.personal_audit_option_no_be_empty));
        // Scrolls to the fragment's inner edit text, because the fragment itself is not a view.
        scrollToView(relationOtherFragment.getHintEditText(), scroll);
    }

    @Override
    public void setIdNameVisible(boolean isVisible) {
        // Same pattern as setRelationOtherVisible, with its own container and tag.
        if (isVisible) {
            if (idNameFragment.isAdded()) {
                return;
            }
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
        idNameFragment.clearInput();
        // The ID number is emptied as well, but only when the fragment actually toggles. Switching
        // between two types other than -1 leaves the number as typed.
        idNumberView.getEditText().setText("");
    }

    @Override
    public String getIdName() {
        // The presenter reads this only while the stored ID type is -1.
        return idNameFragment.getInputText();
    }



    @Override
    public void setIdNameError(boolean scroll) {
        // Unlike setRelationOtherError, this passes the string resource id rather than the
        // resolved text.
        idNameFragment.setErrorRes(R.string.personal_audit_option_no_be_empty);
        scrollToView(idNameFragment.getHintEditText(), scroll);
    }

    @Override
    public String getIdNumber() {
        return idNumberView.getEditText().getText().toString();
    }

    @Override
    public void setIdNumberError(boolean scroll) {
        idNumberView.setError(R.string.personal_audit_option_no_be_empty);
        scrollToView(idNumberView, scroll);
    }
}
